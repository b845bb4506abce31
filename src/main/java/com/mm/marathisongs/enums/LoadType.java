/*
 * Pairs LOAD and ITEM with the fixed codes 10 and 11, which getTypeCode returns.
 */
package com.mm.marathisongs.enums;

public enum LoadType
{

    LOAD(10), ITEM(11);

    private final int typeCode;

    LoadType(int typeCode)
    {
        this.typeCode = typeCode;
    }

    public int getTypeCode()
    {
        return typeCode;
    }
}

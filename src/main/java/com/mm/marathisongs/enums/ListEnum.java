/*
 * Labels list kinds with integer codes 1 to 5, which getType returns.
 */
package com.mm.marathisongs.enums;

public enum ListEnum
{
    VIDEOS(1), RECENT(2), RELATED(3), SUB_CATEGORIES(4), SUB_VIDEOS(5);

    int type;

    ListEnum(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }
}

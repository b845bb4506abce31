/*
 * Maps the category layout codes 0 to 3 to constants. fromId scans every value and falls back to
 * ROUND for an unknown id, so fromId(2) gives MAIN and fromId(9) gives ROUND.
 */
package com.mm.marathisongs.enums;

public enum CategoryEnum
{
    ROUND(0),
    RECTANGLE(1),
    MAIN(2),
    SUB_MENU(3);

    private int type;

    CategoryEnum(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    public static CategoryEnum fromId(int id)
    {
        for (CategoryEnum _enum : CategoryEnum.values())
        {
            if (_enum.type == id)
            {
                return _enum;
            }
        }
        return ROUND;
    }
}

/*
 * Numbers the tabs 0 to 5 in the public value field. fromId matches on that field and returns HOME
 * for any unknown id, so fromId(4) gives WATCH_LATER.
 */
package com.mm.marathisongs.enums;

public enum TabsEnum
{

    HOME(0),
    CATEGORIES(1),
    VIDEOS(2),
    FAVOURITES(3),
    WATCH_LATER(4),
    FRAME(5);

    public int value;

    TabsEnum(int value)
    {
        this.value = value;
    }

    public static TabsEnum fromId(int id)
    {
        for (TabsEnum _enum : TabsEnum.values())
        {
            if (_enum.value == id)
            {
                return _enum;
            }
        }
        return HOME;
    }
}

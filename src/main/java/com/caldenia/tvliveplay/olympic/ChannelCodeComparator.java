/*
 * Sorts Olympic channel objects by their numeric code, highest first; the data manager uses it to
 * order its live channel list.
 */
package com.caldenia.tvliveplay.olympic;

import com.caldenia.tvliveplay.entities.ObjOlympicChannel;

import java.util.Comparator;

class ChannelCodeComparator
    implements Comparator {
    final OlympicDataManager manager;

    ChannelCodeComparator(OlympicDataManager olympicdatamanager)
    {
        manager = olympicdatamanager;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareCodes((ObjOlympicChannel)obj, (ObjOlympicChannel)obj1);
    }

    public int compareCodes(ObjOlympicChannel objolympicchannel, ObjOlympicChannel objolympicchannel1)
    {
        // Codes are parsed as decimal integers. For codes 5 and 27 the result is 27 - 5 = 22, so
        // 27 sorts before 5.
        int i = Integer.valueOf(objolympicchannel.getCode()).intValue();
        return Integer.valueOf(objolympicchannel1.getCode()).intValue() - i;
    }
}

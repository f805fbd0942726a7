/*
 * Builds a new flat list for a club section. Each club adds a FindClubHeaderInfo with its city,
 * id, image and name, then one FindClubProductInfo per product directly after it. Products are
 * added one by one rather than as a nested list, so a header is followed by any number of product
 * items, and a club without products leaves just its header.
 */
package com.midezo.ft.utils;

import com.midezo.ft.bean.FindClubHeaderInfo;
import com.midezo.ft.bean.FindClubProductInfo;
import com.midezo.ft.bean.sendCommChannelClubModel;

import java.util.ArrayList;
import java.util.List;

public class ClubListBuilder {
    public static List<Object> buildClubList(List<sendCommChannelClubModel.ResdataBean> resdata) {
        // Header and product objects of different types share this one list, which is returned as
        // List<Object>.
        ArrayList arrs = new ArrayList ();

        for (sendCommChannelClubModel.ResdataBean resdataBean : resdata) {
            FindClubHeaderInfo headerInfo = new FindClubHeaderInfo();
            headerInfo.setCityName (resdataBean.getCityName ());
            headerInfo.setClubId (resdataBean.getClubId ());
            headerInfo.setClubImage (resdataBean.getClubImage ());
            headerInfo.setClubName (resdataBean.getClubName ());
            arrs.add (headerInfo);
            List<FindClubProductInfo> itemInfoList = new ArrayList <>();
            for (sendCommChannelClubModel.ResdataBean.ProductBean item : resdataBean.getProduct ()) {
                FindClubProductInfo itemInfo = new FindClubProductInfo();
                itemInfo.setCoverUrl(item.getCoverUrl());
                itemInfo.setPrice(item.getPrice());
                itemInfo.setProductClassId(item.getProductClassId());
                itemInfo.setProductId(item.getProductId());
                itemInfo.setProductName(item.getProductName());
                itemInfoList.add(itemInfo);
            }
            if (itemInfoList != null) {
                for (int i = 0; i < itemInfoList.size(); i++) {
                    arrs.add (itemInfoList.get (i));
                }
            }

        }
        return arrs;
    }
}

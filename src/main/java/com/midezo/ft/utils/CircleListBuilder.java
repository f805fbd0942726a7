/*
 * Flattens circle results into the caller's mixed list. For each circle it appends a
 * FindCircleHeaderInfo copied from its name, id, image and join flag. It then appends one
 * List<FindCircleDynamicInfo> holding a copy of each of that circle's articles. The result
 * alternates header, article list, header, article list.
 */
package com.midezo.ft.utils;

import com.midezo.ft.bean.FindCircleDynamicInfo;
import com.midezo.ft.bean.FindCircleHeaderInfo;
import com.midezo.ft.bean.sendNewcommFindCoterieModel;

import java.util.ArrayList;
import java.util.List;

public class CircleListBuilder {
    public static List<Object> buildCircleList(List<Object> list,List<sendNewcommFindCoterieModel.ResdataBean> resdata) {
        // arrs is the argument itself, not a copy, so the caller's list is changed in place and
        // earlier entries stay ahead of the new ones.
        List<Object> arrs = list;
        List<FindCircleDynamicInfo> itemInfoList;
        for (sendNewcommFindCoterieModel.ResdataBean location : resdata) {
            FindCircleHeaderInfo headerInfo = new FindCircleHeaderInfo ();
            headerInfo.setCoterieName (location.getCoterieName ());
            headerInfo.setCoterieId (location.getCoterieId ());
            headerInfo.setCoterieImage (location.getCoterieImage ());
            headerInfo.setIsJoinCoterie (location.getIsJoinCoterie ());
            arrs.add (headerInfo);
            itemInfoList = new ArrayList <> ();
            for (sendNewcommFindCoterieModel.ResdataBean.ArticleBean item : location.getArticle ()) {
                FindCircleDynamicInfo itemInfo = new FindCircleDynamicInfo ();
                itemInfo.setArticleId (item.getArticleId ());
                itemInfo.setContent (item.getContent ());
                itemInfo.setCover (item.getCover ());
                itemInfo.setHeadimg (item.getHeadimg ());
                itemInfo.setNickname (item.getNickname ());
                itemInfo.setUserId (item.getUserId ());
                itemInfo.setUserLevel (item.getUserLevel ());
                itemInfo.setUserIndex (item.getUserIndex ());
                itemInfo.setTypeId (item.getTypeId ());
                itemInfoList.add (itemInfo);
            }
            // The article list is added even when empty, which keeps every header paired with
            // exactly one list.
            arrs.add (itemInfoList);
        }
        return arrs;
    }

}

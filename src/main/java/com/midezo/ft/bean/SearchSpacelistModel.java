/*
 * Reply for a space search: an int rescode and a ResdataBean wrapping a list of ListBean entries.
 * Each entry has spaceId, space_name, subtitle, thumb_src and tod as Strings.
 */
package com.midezo.ft.bean;

import java.util.List;

public class SearchSpacelistModel {

    private int rescode;
    private ResdataBean resdata;

    public int getRescode() {
        return rescode;
    }

    /**
     * Reaching the entries takes two steps, getResdata().getList(). Either step returns null when
     * the reply leaves that level out, so check both.
     */
    public ResdataBean getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String spaceId;
            private String space_name;
            private String subtitle;
            private String thumb_src;
            private String tod;

            public String getSpaceId() {
                return spaceId;
            }

            public String getSpace_name() {
                return space_name;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getThumb_src() {
                return thumb_src;
            }

            public String getTod() {
                return tod;
            }
        }
    }
}

/*
 * Lists option groups: a status code over a list of ResdataBean, each naming a class, an isNeed
 * flag and a list of ModelBean choices.
 */
package com.midezo.ft.bean;

import java.util.List;

public class productModel {

    private int rescode;
    private List<ResdataBean> resdata;

    public int getRescode() {
        return rescode;
    }

    public List<ResdataBean> getResdata() {
        return resdata;
    }

    public static class ResdataBean {

        private String className;
        private String isNeed;
        private List<ModelBean> model;

        public String getClassName() {
            return className;
        }

        public String getIsNeed() {
            return isNeed;
        }

        public List<ModelBean> getModel() {
            return model;
        }

        public static class ModelBean {

            private String modelId;
            private String modelName;
            /**
             * The only mutable state in the tree; it starts false on every ModelBean unless
             * filled, and setSelected lets callers mark choices without touching the received ids
             * and names.
             */
            private boolean selected;

            public String getModelId() {
                return modelId;
            }

            public String getModelName() {
                return modelName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

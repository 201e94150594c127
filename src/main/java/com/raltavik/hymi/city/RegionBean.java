/*
 * Holds a region tree made of RegionItem nodes, each with an id, a parent id and a name; the outer
 * class only wraps the node type. ParentID can be set but has no getter here.
 */
package com.raltavik.hymi.city;

import java.util.List;

public class RegionBean {

    /**
     * A region tree node: its children are in List.
     */
    public static class RegionItem {

        private String Id;
        private String ParentID;
        private String RegionName;
        /**
         * Null until setList is called, so code walking the tree must treat null as a leaf.
         */
        private List<RegionItem> List;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setParentID(String ParentID) {
            this.ParentID = ParentID;
        }

        public String getRegionName() {
            return RegionName;
        }

        public void setRegionName(String RegionName) {
            this.RegionName = RegionName;
        }

        public List<RegionItem> getList() {
            return List;
        }

        public void setList(List<RegionItem> List) {
            this.List = List;
        }
    }
}

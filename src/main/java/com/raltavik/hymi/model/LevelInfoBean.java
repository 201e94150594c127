/*
 * Holds a level status: the current level, protection time strings, an expiry date, a message and
 * a list of selectable levels. Every time and date is a string and is not parsed here. The nested
 * level type implements PickItemInterface, so its name and selection flag can be read and changed
 * through that interface.
 */
package com.raltavik.hymi.model;

import com.raltavik.hymi.utils.PickItemInterface;

import java.util.List;

public class LevelInfoBean {

    private String CurrentLevel;
    private String ProtectTime;
    private String ProtectTimeField;
    private String ExpireDate;
    private String Message;
    private List<LevelBean> Levels;

    public String getCurrentLevel() {
        return CurrentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        CurrentLevel = currentLevel;
    }

    public String getProtectTime() {
        return ProtectTime;
    }

    public void setProtectTime(String protectTime) {
        ProtectTime = protectTime;
    }

    public String getProtectTimeField() {
        return ProtectTimeField;
    }

    public void setProtectTimeField(String protectTimeField) {
        ProtectTimeField = protectTimeField;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public List<LevelBean> getLevels() {
        return Levels;
    }

    public void setLevels(List<LevelBean> levels) {
        Levels = levels;
    }

    public static class LevelBean implements PickItemInterface {

        private int Id;
        private String Name;
        /**
         * Days is a string, so any arithmetic on it needs parsing by the caller.
         */
        private String Days;
        /**
         * Starts as false. The flag lives on the item itself, so one LevelBean instance placed in
         * two lists shares a single selection state.
         */
        private boolean isSelect;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setName(String name) {
            Name = name;
        }

        @Override
        public String getName() {
            return Name;
        }

        public String getDays() {
            return Days;
        }

        public void setDays(String days) {
            Days = days;
        }

        @Override
        public boolean isSelect() {
            return isSelect;
        }

        @Override
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }


}

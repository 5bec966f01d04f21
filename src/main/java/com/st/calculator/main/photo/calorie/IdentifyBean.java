/*
 * Value for one result row, built through Builder: its type, name, energy in kcal, confidence
 * percentage and level label, all fixed at build, plus a mutable needAnim flag. Food items get
 * energy and level, and things items get only a percentage. Fields left unset keep Java defaults:
 * 0, 0f and null.
 */
package com.st.calculator.main.photo.calorie;

public class IdentifyBean {

    /**
     * CalorieAdapter uses the ordinals as RecyclerView view types, so reordering the constants
     * changes those values.
     */
    public enum TYPE {
        food, //食物
        things, //单纯识别度
        nothing; //空

        private TYPE() {
        }
    }

    private final TYPE type;
    private final String name;
    private final int energyCal;
    private final float percentage;
    private final String level;
    /**
     * Starts true so the first bind animates; the adapter clears it afterwards.
     */
    private boolean needAnim = true;

    private IdentifyBean(Builder builder) {
        this.type = builder.type;
        this.name = builder.name;
        this.energyCal = builder.energyCal;
        this.percentage = builder.percentage;
        this.level = builder.level;
    }

    public TYPE getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getEnergyCal() {
        return energyCal;
    }

    public float getPercentage() {
        return percentage;
    }

    public String getLevel() {
        return level;
    }

    public boolean isNeedAnim() {
        return needAnim;
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    @Override
    public String toString() {
        return "IdentifyBean{" +
                "tpye=" + type +
                ", name='" + name + '\'' +
                ", energyCal=" + energyCal +
                ", percentage=" + percentage +
                ", level='" + level + '\'' +
                ", needAnim=" + needAnim +
                '}';
    }

    /**
     * The constructor requires type and name; the setters are optional and chainable.
     */
    public static class Builder {
        private final TYPE type;
        private final String name;
        private int energyCal;
        private float percentage;
        private String level;

        public Builder(TYPE type, String name) {
            this.type = type;
            this.name = name;
        }

        public Builder setEnergyCal(int energyCal) {
            this.energyCal = energyCal;
            return this;
        }

        public Builder setPercentage(float percentage) {
            this.percentage = percentage;
            return this;
        }

        public Builder setLevel(String level) {
            this.level = level;
            return this;
        }

        /**
         * Each call creates a new item whose needAnim is true.
         */
        public IdentifyBean build() {
            return new IdentifyBean(this);
        }
    }

}

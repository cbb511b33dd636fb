package com.dalranix.luckywheel;

import rubikstudio.library.model.LuckyItem;

// A food of the chooser's list and whether it is ticked.
public class FoodChoose {
    private LuckyItem item;
    /**
     * False until set, so a new entry starts unticked.
     */
    private boolean checked;

    public FoodChoose(LuckyItem item) {
        this.item = item;
    }

    public LuckyItem getItem() {
        return item;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

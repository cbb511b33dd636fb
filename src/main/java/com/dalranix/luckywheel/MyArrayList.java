package com.dalranix.luckywheel;

import java.util.ArrayList;

import rubikstudio.library.model.LuckyItem;

// The wheel's foods as they are saved and read back; lists read back hold new objects,
// so a food is on the list when an item of the same text is.
public class MyArrayList extends ArrayList<LuckyItem> {

    @Override
    public boolean contains(Object o) {
        // Compares text only; o must be a non-null LuckyItem, and no listed text may be null.
        for (LuckyItem item : this)
            if (item.text.equals(((LuckyItem) o).text))
                return true;
        return false;
    }
}

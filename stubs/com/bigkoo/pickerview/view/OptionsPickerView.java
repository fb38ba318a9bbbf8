// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView) OptionsPickerView: one to three linked wheels over a list, its sub-lists and their sub-lists.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;
    private int shown1 = -1;
    private int shown2 = -1;

    public OptionsPickerView(Context context, PickerOptions options) {
        super(context, options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheelsLayout.removeAllViews();
        wheel1 = addWheel();
        wheel2 = options2Items == null ? null : addWheel();
        wheel3 = options3Items == null ? null : addWheel();
        shown1 = -1;
        shown2 = -1;
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (wheel1 == null) {
            return;
        }
        setWheelValues(wheel1, texts(options1Items), option1);
        shown1 = wheel1.getValue();
        refillWheel2(option2);
        refillWheel3(option3);
    }

    private void refillWheel2(int position) {
        if (wheel2 != null) {
            setWheelValues(wheel2, texts(child(options2Items, wheel1.getValue())), position);
            shown2 = wheel2.getValue();
        }
    }

    private void refillWheel3(int position) {
        if (wheel3 != null) {
            setWheelValues(wheel3, texts(child(child(options3Items, wheel1.getValue()), wheel2.getValue())), position);
        }
    }

    @Override
    protected void onWheelChanged() {
        boolean restore = mPickerOptions.restoreItem;
        if (wheel1.getValue() != shown1) {
            shown1 = wheel1.getValue();
            refillWheel2(restore || wheel2 == null ? 0 : wheel2.getValue());
            refillWheel3(restore || wheel3 == null ? 0 : wheel3.getValue());
        } else if (wheel2 != null && wheel2.getValue() != shown2) {
            shown2 = wheel2.getValue();
            refillWheel3(restore || wheel3 == null ? 0 : wheel3.getValue());
        }
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(wheel1.getValue(),
                    wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue());
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null && wheel1 != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue(), getClickView());
        }
    }

    private static <E> E child(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        return texts;
    }

    /** An item shows its getPickerViewText() when it has one, else its toString(). */
    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}

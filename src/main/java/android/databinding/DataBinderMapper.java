package android.databinding;

import android.view.View;

import com.teldelix.scanner.R;
import com.teldelix.scanner.databinding.GenRunHoursItemBinding;

/**
 * What the data binding compiler generates for the app: it maps the app's bound layouts to their
 * binding classes, for DataBindingUtil and ViewDataBinding.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    private static final String[] BR_NAMES = {"_all", "bean"};

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.gen_run_hours_item) {
            return GenRunHoursItemBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return "layout/gen_run_hours_item_0".equals(tag) ? R.layout.gen_run_hours_item : 0;
    }

    String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}

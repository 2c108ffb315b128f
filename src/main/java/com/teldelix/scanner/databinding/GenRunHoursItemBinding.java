/*
 * Binds one generator run-hours row layout to a GeneratorRunHoursBean. The constructor looks up
 * fourteen views. setBean or invalidateAll then set dirty bits and request a rebind, and
 * executeBindings later copies five bean labels into their views. The hour-meter EditText is also
 * bound back, so text typed into it is written into the bean through an inverse listener. Dirty
 * flags are read and changed only inside synchronized blocks. The static inflate and bind methods
 * build an instance from the layout or from an existing view.
 */
package com.teldelix.scanner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelix.scanner.BR;
import com.teldelix.scanner.R;
import com.teldelix.scanner.objects.GeneratorRunHoursBean;

public class GenRunHoursItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives binding slots 6 to 13 to views that have ids but take no bean value. Slots 1 to 5 hold
     * the bean-driven views and have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.genrunhour_item_hrm, 6);
        sViewsWithIds.put(R.id.genrunhour_item_capacity, 7);
        sViewsWithIds.put(R.id.genrunhour_item_last_service_date, 8);
        sViewsWithIds.put(R.id.genrunhour_item_last_service_last_hrm, 9);
        sViewsWithIds.put(R.id.genrunhour_item_last_service_last_DG_Srv, 10);
        sViewsWithIds.put(R.id.genrunhour_item_last_service_last_DG_Srv_val, 11);
        sViewsWithIds.put(R.id.genrunhour_item_last_service_last_DG_Hrm, 12);
        sViewsWithIds.put(R.id.genrunhour_item_last_service_last_DG_Hrm_val, 13);
    }

    public final TextView genrunhourItemCapacity;
    public final TextView genrunhourItemCapacityVal;
    public final TextView genrunhourItemEngName;
    public final TextView genrunhourItemHrm;
    public final EditText genrunhourItemHrmVal;
    public final TextView genrunhourItemLastServiceDate;
    public final TextView genrunhourItemLastServiceDateVal;
    public final TextView genrunhourItemLastServiceLastDGHrm;
    public final TextView genrunhourItemLastServiceLastDGHrmVal;
    public final TextView genrunhourItemLastServiceLastDGSrv;
    public final TextView genrunhourItemLastServiceLastDGSrvVal;
    public final TextView genrunhourItemLastServiceLastHrm;
    public final TextView genrunhourItemLastServiceLastHrmVal;
    private GeneratorRunHoursBean mBean;
    /**
     * Bit 1 means the bean changed, and bit 2 means a full rebind. It starts at -1, so every bit
     * is set.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;

    public GenRunHoursItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots, with the root at 0 and views at 1 to 13.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.genrunhourItemCapacity = (TextView) bindings[7];
        this.genrunhourItemCapacityVal = (TextView) bindings[3];
        this.genrunhourItemCapacityVal.setTag(null);
        this.genrunhourItemEngName = (TextView) bindings[1];
        this.genrunhourItemEngName.setTag(null);
        this.genrunhourItemHrm = (TextView) bindings[6];
        this.genrunhourItemHrmVal = (EditText) bindings[2];
        this.genrunhourItemHrmVal.setTag(null);
        this.genrunhourItemLastServiceDate = (TextView) bindings[8];
        this.genrunhourItemLastServiceDateVal = (TextView) bindings[4];
        this.genrunhourItemLastServiceDateVal.setTag(null);
        this.genrunhourItemLastServiceLastDGHrm = (TextView) bindings[12];
        this.genrunhourItemLastServiceLastDGHrmVal = (TextView) bindings[13];
        this.genrunhourItemLastServiceLastDGSrv = (TextView) bindings[10];
        this.genrunhourItemLastServiceLastDGSrvVal = (TextView) bindings[11];
        this.genrunhourItemLastServiceLastHrm = (TextView) bindings[9];
        this.genrunhourItemLastServiceLastHrmVal = (TextView) bindings[5];
        this.genrunhourItemLastServiceLastHrmVal.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing it in. Since 3 & 2 is non-zero, a full rebind refreshes
            // both the texts and the watcher.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.bean is the only variable; any other id returns false to show it was not taken.
        switch (variableId) {
            case BR.bean:
                setBean((GeneratorRunHoursBean) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Stores the bean before setting bit 1, so the later binding pass reads the new bean.
     */
    public void setBean(GeneratorRunHoursBean Bean) {
        this.mBean = Bean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    public GeneratorRunHoursBean getBean() {
        return this.mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String beanLastServiceDateLbl;
        String beanLastServiceRHLbl;
        String beanCapacityLbl;
        String beanHrmLbl;
        String beanName;
        synchronized (this) {
            // The flags are read and cleared in one locked step. A change that arrives during the
            // pass sets bits again for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GeneratorRunHoursBean bean = this.mBean;
        // For example, dirtyFlags 1 gives 3 & 1 = 1, so the texts are refreshed, but 2 & 1 = 0, so
        // the watcher is skipped. A null bean sets all five texts to null.
        if ((3 & dirtyFlags) == 0 || bean == null) {
            beanLastServiceDateLbl = null;
            beanLastServiceRHLbl = null;
            beanCapacityLbl = null;
            beanHrmLbl = null;
            beanName = null;
        } else {
            beanLastServiceDateLbl = bean.getLastServiceDateLbl();
            beanLastServiceRHLbl = bean.getLastServiceRHLbl();
            beanCapacityLbl = bean.getCapacityLbl();
            beanHrmLbl = bean.getHrmLbl();
            beanName = bean.getName();
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.genrunhourItemCapacityVal, beanCapacityLbl);
            TextViewBindingAdapter.setText(this.genrunhourItemEngName, beanName);
            TextViewBindingAdapter.setText(this.genrunhourItemHrmVal, beanHrmLbl);
            TextViewBindingAdapter.setText(this.genrunhourItemLastServiceDateVal, beanLastServiceDateLbl);
            TextViewBindingAdapter.setText(this.genrunhourItemLastServiceLastHrmVal, beanLastServiceRHLbl);
        }
        if ((2 & dirtyFlags) != 0) {
            // The watcher is attached only on a full rebind, such as the first pass after
            // construction.
            TextViewBindingAdapter.setTextWatcher(this.genrunhourItemHrmVal, null, null, null, this.genrunhourItemHrmValandroidTextAttrChanged);
        }
    }

    /**
     * Writes the hour-meter EditText's current text back into the bean's hrm label whenever the
     * text changes.
     */
    private InverseBindingListener genrunhourItemHrmValandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(GenRunHoursItemBinding.this.genrunhourItemHrmVal);
            GeneratorRunHoursBean bean = GenRunHoursItemBinding.this.mBean;
            // True when bean is non-null. A null bean means the edit is dropped.
            boolean beanJavaLangObjectNull = bean != null;
            if (beanJavaLangObjectNull) {
                bean.setHrmLbl(callbackArg_0);
            }
        }
    };

    public static GenRunHoursItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GenRunHoursItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the layout through DataBindingUtil, which returns this binding type for it.
        return DataBindingUtil.inflate(inflater, R.layout.gen_run_hours_item, root, attachToRoot, bindingComponent);
    }

    public static GenRunHoursItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GenRunHoursItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the layout tag in bind.
        return bind(inflater.inflate(R.layout.gen_run_hours_item, null, false), bindingComponent);
    }

    public static GenRunHoursItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GenRunHoursItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view throws RuntimeException.
        if ("layout/gen_run_hours_item_0".equals(view.getTag())) {
            return new GenRunHoursItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

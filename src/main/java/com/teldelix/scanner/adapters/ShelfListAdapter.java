package com.teldelix.scanner.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelix.scanner.R;
import com.teldelix.scanner.objects.ShelfListObject;

import java.util.List;

/**
 * We create a class that inherets from the RecyclerView.Adapeter class. We have to
 * be sure to implement the methods.
 */
public class ShelfListAdapter extends RecyclerView.Adapter<ShelfListAdapter.DataObjectHolder> {
    private List<ShelfListObject> mDataSet;
    /**
     * Each adapter keeps its own listener; the setter replaces it.
     */
    private MyClickListener myClickListener;

    /**
     * onItemClick fires for the yes, no, ovs and ne circles; lowTextChanged carries the parsed
     * number typed in the low field; lowTextSelected fires when that field gains focus.
     */
    public interface MyClickListener {
        void onItemClick(int position, View v);
        void lowTextChanged(int position , Integer number);
        void lowTextSelected(int position , EditText editText);
    }

    /**
     * The caller's list is kept, not copied, so addItem and deleteItem change the caller's list
     * too.
     */
    public ShelfListAdapter(List<ShelfListObject> myDataSet, MyClickListener myClickListener) {
        mDataSet = myDataSet;
        this.myClickListener = myClickListener;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        // Here we use the LayoutInflater to inflate our layout from XML
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shelf_list_item, parent, false);

        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // Map the data at this position onto the holder's views.
        holder.setItem(position);

    }

    /**
     * index must be in 0..size or List.add throws; the list changes before the notify so the
     * RecyclerView reads the new count.
     */
    public void addItem(ShelfListObject dataObj, int index) {
        mDataSet.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * remove(int) removes by position; index must be in 0..size-1.
     */
    public void deleteItem(int index) {
        mDataSet.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        // The default case is just return the size.
        return mDataSet.size();
    }


    /**
     * Now the DataObjectHolder, which is really a ViewHolder that tells the
     * RecyclerView what kind of data we are expecting when a list item is
     * being pulled to the GUI.
     **/
    public class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener , TextWatcher, View.OnFocusChangeListener {
        TextView label;
        ImageView yesButton , noButton , ovsButton , lowButton , neButton;
        TextView yesTextView , noTextView , ovsTextView , neTextView;
        EditText lowEditText;

        public DataObjectHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.name_text);
            yesButton = (ImageView) itemView.findViewById(R.id.button_yes);
            noButton = (ImageView) itemView.findViewById(R.id.button_no);
            ovsButton = (ImageView) itemView.findViewById(R.id.button_ovs);
            lowButton = (ImageView) itemView.findViewById(R.id.button_low);
            neButton = (ImageView) itemView.findViewById(R.id.button_ne);

            yesTextView = (TextView) itemView.findViewById(R.id.button_yes_text);
            noTextView = (TextView) itemView.findViewById(R.id.button_no_text);
            ovsTextView = (TextView) itemView.findViewById(R.id.button_ovs_text);
            neTextView = (TextView) itemView.findViewById(R.id.button_ne_text);
            lowEditText = (EditText) itemView.findViewById(R.id.button_low_text);


            yesButton.setOnClickListener(this);
            noButton.setOnClickListener(this);
            ovsButton.setOnClickListener(this);
            neButton.setOnClickListener(this);

            lowEditText.setOnFocusChangeListener(this);
            lowEditText.addTextChangedListener(this);
        }


        @Override
        public void onClick(View v) {
            myClickListener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int count, int i1) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Empty text is skipped so parseInt never sees "", and a number is reported only while
            // the row is marked low and still in the list. A number too long for an int is not
            // reported.
            if(getAdapterPosition() != RecyclerView.NO_POSITION&&!editable.toString().equals("")&&mDataSet.get(getAdapterPosition()).isLow()){
                try {
                    myClickListener.lowTextChanged(getAdapterPosition(), Integer.parseInt(editable.toString()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }


        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Only gaining focus acts, while the row is still in the list. setItem calls setText on
            // lowEditText, which runs afterTextChanged again, so a low row with a stored number
            // reports it once more.
            if(hasFocus && getAdapterPosition() != RecyclerView.NO_POSITION){
                myClickListener.lowTextSelected( getAdapterPosition(), lowEditText);
                setItem(getAdapterPosition());
            }
        }

        /**
         * Each flag sets its circle on its own: a set flag gives a filled circle with white text,
         * an unset one a bordered circle with the accent colour.
         */
        public void setItem(int position){
            label.setText(mDataSet.get(position).getText());

            if (mDataSet.get(position).isYes()) {
                yesTextView.setTextColor(Color.parseColor("#ffffff"));
                yesButton.setImageResource(R.drawable.blue_big_circle);
            } else {
                yesTextView.setTextColor(Color.parseColor("#44BCD4"));
                yesButton.setImageResource(R.drawable.blue_border_big_circle);
            }


            if (mDataSet.get(position).isNo()) {
                noTextView.setTextColor(Color.parseColor("#ffffff"));
                noButton.setImageResource(R.drawable.blue_big_circle);
            } else {
                noTextView.setTextColor(Color.parseColor("#44BCD4"));
                noButton.setImageResource(R.drawable.blue_border_big_circle);
            }

            if (mDataSet.get(position).isNe()) {
                neTextView.setTextColor(Color.parseColor("#ffffff"));
                neButton.setImageResource(R.drawable.blue_big_circle);
            } else {
                neTextView.setTextColor(Color.parseColor("#44BCD4"));
                neButton.setImageResource(R.drawable.blue_border_big_circle);
            }

            if (mDataSet.get(position).isLow()) {
                lowEditText.setTextColor(Color.parseColor("#ffffff"));
                lowEditText.setHintTextColor(Color.parseColor("#ffffff"));
                lowButton.setImageResource(R.drawable.blue_big_circle);
            } else {
                lowEditText.setTextColor(Color.parseColor("#44BCD4"));
                lowEditText.setHintTextColor(Color.parseColor("#44BCD4"));
                lowButton.setImageResource(R.drawable.blue_border_big_circle);
            }

            // -1 means no low number has been entered
            if(mDataSet.get(position).getLowNumber() != -1){
                lowEditText.setText(mDataSet.get(position).getLowNumber().toString());
            }else{
                // Clearing to "" fires afterTextChanged, but the empty check there keeps it from
                // reporting a number.
                lowEditText.setText("");
            }


            if (mDataSet.get(position).isOvs()) {
                ovsTextView.setTextColor(Color.parseColor("#ffffff"));
                ovsButton.setImageResource(R.drawable.blue_big_circle);
            } else {
                ovsTextView.setTextColor(Color.parseColor("#44BCD4"));
                ovsButton.setImageResource(R.drawable.blue_border_big_circle);
            }
        }
    }

}

/*
 * Holds one row's item and quantity labels and its delete button.
 */
package com.teldelix.scanner.adapters;

import android.widget.Button;
import android.widget.TextView;

public class ViewHolder 
{
	TextView Item , Quantity;
	Button Delete;
}

/*
 * Adapts a list of Contact objects for a list view. Each row is a TextView built in code with a
 * fixed 70-pixel height, a selector background and light grey shadowed text that shows the
 * contact's name.
 */
package taldalix.bestsmsringtones;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import taldalix.bestsmsringtones.direct.Contact;

public class ListContactsAdapter extends ArrayAdapter<Contact> {

	private ArrayList<Contact> contacts;
	private Context context;

	public ListContactsAdapter(Context context, int textViewResourceId,
			ArrayList<Contact> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.contacts = objects;
	}

	/**
	 * Returns a freshly built row on each call; paramView, when given, only gets its background
	 * set and is not returned.
	 */
	@Override
	public View getView(int position, View paramView, ViewGroup parent) {
		if (paramView != null)
			paramView.setBackgroundResource(R.drawable.list_selector);
		TextView textView;
		textView = getGenericView();
		textView.setBackgroundResource(R.drawable.list_selector);
		// position indexes the same list that was passed to the constructor and to ArrayAdapter.
		textView.setText(this.contacts.get(position).getName());
		return textView;
	}

	public TextView getGenericView() {
		// Layout parameters for a list row
		android.widget.AbsListView.LayoutParams lp = new android.widget.AbsListView.LayoutParams(
				android.widget.GridView.LayoutParams.FILL_PARENT, 70);

		TextView textView = new TextView(context);
		textView.setLayoutParams(lp);
		// Center the text vertically
		textView.setGravity(android.view.Gravity.CENTER_VERTICAL
				| android.view.Gravity.LEFT);
		// Set the text starting position
		textView.setPadding(16, 0, 0, 0);
		textView.setTextSize(18);

		textView.setShadowLayer(1, 1, 1, Color.BLACK);
		textView.setTextColor(0xffeeeeee);

		return textView;
	}

}

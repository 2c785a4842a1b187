/*
 * Checks that ListContactsAdapter counts its contacts and builds a styled TextView row showing
 * each contact's name.
 */
package taldalix.bestsmsringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import taldalix.bestsmsringtones.direct.Contact;

@RunWith(RobolectricTestRunner.class)
public class ListContactsAdapterTest {

	@Test
	public void eachRowShowsItsContactName() {
		Context context = RuntimeEnvironment.getApplication();
		// With resource id 0 the adapter still has to return a TextView row, as the cast below
		// requires.
		ListContactsAdapter adapter = new ListContactsAdapter(context, 0,
				new ArrayList<>(Arrays.asList(new Contact("Ana"), new Contact("Bo"))));
		assertEquals(2, adapter.getCount());

		// Position 1 of [Ana, Bo] gives "Bo". The row is 70 px tall, and its text is 18 sp
		// converted to pixels through the display metrics, within 0.01. It uses colour 0xffeeeeee
		// on the list_selector background.
		TextView row = (TextView) adapter.getView(1, null, new ListView(context));
		assertEquals("Bo", row.getText().toString());
		assertEquals(70, row.getLayoutParams().height);
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics()), row.getTextSize(), 0.01);
		assertEquals(0xffeeeeee, row.getCurrentTextColor());
		assertEquals(R.drawable.list_selector, shadowOf(row.getBackground()).getCreatedFromResId());
	}
}

/*
 * Tests the Home screen's Just For You list against the store server's data. openHome signs a
 * member in, launches Home and waits for three specials to arrive. The row helpers build a fresh
 * view from the adapter on each call, so every check sees the adapter's current state rather than
 * a view drawn earlier. Add and remove clicks are followed by a wait for the row to flip, because
 * the card update completes asynchronously.
 */
package com.ralrarix.eurofresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JustForYouTest extends AppTestSupport {

    private ListView openHome() throws InterruptedException {
        signIn("{\"UserId\":\"101\",\"MemberNumber\":\"4000000101\"}");
        ListView list = launch(HomeActivity.class).findViewById(R.id.lvJustForYou);
        // The list fills only after the network reply arrives; waiting for the count to reach 3
        // avoids reading an empty adapter.
        waitFor(() -> list.getAdapter().getCount() == 3);
        return list;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void homeShowsTheMembersSpecialsAndAddFlipsTheRow() throws Exception {
        // The third special's Amount is removed before launch so the test can show how a row
        // without an amount is drawn.
        storeData.getAsJsonArray("Specials").get(2).getAsJsonObject().remove("Amount");
        ListView list = openHome();
        View apples = row(list, 0);
        assertEquals("Red Apples, 3 lb bag", text(apples, R.id.txtProductTitle));
        assertEquals("Red Apples, 3 lb bag", text(apples, R.id.txtProductMainTitle));
        assertEquals("$3", text(apples, R.id.txtProductAmt));
        assertEquals("SAVE\n4016", text(apples, R.id.txtProductOff));
        assertNotNull(((ImageView) apples.findViewById(R.id.imgProduct)).getDrawable());
        assertEquals(View.VISIBLE, shown(apples, R.id.txt_btn_add_to_card));
        assertEquals(View.GONE, shown(apples, R.id.txt_btn_remove_to_card));
        assertEquals(View.VISIBLE, shown(row(list, 1), R.id.txt_btn_remove_to_card));
        assertEquals(View.GONE, shown(row(list, 1), R.id.txt_btn_add_to_card));
        // Row 2 is drawn into row 0's view as the convertView. An empty amount therefore proves
        // the adapter clears the old "$3" instead of leaving it in place.
        assertEquals("", text(list.getAdapter().getView(2, row(list, 0), list), R.id.txtProductAmt));

        apples.findViewById(R.id.txt_btn_add_to_card).performClick();
        waitFor(() -> shown(row(list, 0), R.id.txt_btn_remove_to_card) == View.VISIBLE);
        assertEquals(View.GONE, shown(row(list, 0), R.id.txt_btn_add_to_card));
    }

    @Test
    public void redeemedShowsNoButtonRemoveFlipsBackAndUnknownSpecialsAreRefused() throws Exception {
        ListView list = openHome();
        View milk = row(list, 2);
        // A redeemed special shows neither the add button nor the remove button.
        assertEquals(View.GONE, shown(milk, R.id.txt_btn_add_to_card));
        assertEquals(View.GONE, shown(milk, R.id.txt_btn_remove_to_card));

        row(list, 1).findViewById(R.id.txt_btn_remove_to_card).performClick();
        waitFor(() -> shown(row(list, 1), R.id.txt_btn_add_to_card) == View.VISIBLE);
        assertEquals(View.GONE, shown(row(list, 1), R.id.txt_btn_remove_to_card));

        // S1 is dropped from the member's offered list after the list has loaded. The next add is
        // then refused: the dialog shows the server's error text, and the row keeps its add
        // button.
        JsonArray offered = storeData.getAsJsonObject("JustForYou").getAsJsonObject("4000000101").getAsJsonArray("Specials");
        offered.remove(0);
        row(list, 0).findViewById(R.id.txt_btn_add_to_card).performClick();
        assertEquals("Special S1 is not offered to this member.", message(latestDialog()));
        assertEquals(View.VISIBLE, shown(row(list, 0), R.id.txt_btn_add_to_card));
    }
}

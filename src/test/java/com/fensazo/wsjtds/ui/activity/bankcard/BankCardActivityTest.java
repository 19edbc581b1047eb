/*
 * Walks one bank card through its whole life. The list screen's add button starts the add screen,
 * whose save is refused while the last four digits are empty. A bank is then chosen from a dialog,
 * the digits are typed and the card is saved. The card is reopened from a fresh list for editing
 * and finally deleted. Each step is checked both on screen and in SQLdaoManager's table.
 */
package com.fensazo.wsjtds.ui.activity.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.bean.BankCardBean;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.model.BankCardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {

    private static void click(ListView list, int position) {
        // Builds the row view itself and passes it with position and id equal, so the list's item
        // listener fires as if the user had tapped that row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static Intent next(BankCardListActivity list) {
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void addEditAndDeleteACard() {
        BankCardListActivity list = Robolectric.setupActivity(BankCardListActivity.class);
        list.findViewById(R.id.bt_card_add).performClick();
        BankCardAddActivity add = Robolectric.buildActivity(BankCardAddActivity.class, next(list)).setup().get();

        // Saving with no digits must show the last4_notnull toast and leave the table empty.
        add.findViewById(R.id.bt_card_ok).performClick();
        assertEquals(add.getString(R.string.last4_notnull), ShadowToast.getTextOfLatestToast());
        assertTrue(SQLdaoManager.queryBankCards(null).isEmpty());

        add.findViewById(R.id.cl_choose_bank).performClick();
        // Position 5 of the bank dialog must be the bank named in the next assertion, and its icon
        // is stored as the zsyh mipmap id in string form.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list), 5);
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.tv_group_set_name)).getText().toString());
        EditText last4 = add.findViewById(R.id.et_card_last4);
        last4.setText("12a345");
        // Typing "12a345" leaves "1234", so the field drops the letter and stops at four
        // characters; the input filter is part of what this checks.
        assertEquals("1234", last4.getText().toString());
        add.findViewById(R.id.bt_card_ok).performClick();
        List<BankCardBean> cards = BankCardModel.getInstance(add).getAllCards();
        assertEquals(1, cards.size());
        assertEquals("招商银行", cards.get(0).getName());
        assertEquals(String.valueOf(R.mipmap.zsyh), cards.get(0).getIcon());

        // A new list activity is set up so that the saved card is read back from storage rather
        // than from the earlier screen's adapter.
        list = Robolectric.setupActivity(BankCardListActivity.class);
        ListView lv = list.findViewById(R.id.lv_bank_card);
        assertEquals("1234", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_item_bank_last4)).getText().toString());
        click(lv, 0);
        BankCardAddActivity edit = Robolectric.buildActivity(BankCardAddActivity.class, next(list)).setup().get();
        ((EditText) edit.findViewById(R.id.et_card_last4)).setText("9876");
        edit.findViewById(R.id.bt_card_ok).performClick();
        assertEquals("9876", SQLdaoManager.queryBankCards(null).get(0).getLast4());

        // The same lv is clicked again to open the edited card; deleting must empty the table and
        // finish the edit screen.
        click(lv, 0);
        edit = Robolectric.buildActivity(BankCardAddActivity.class, next(list)).setup().get();
        edit.findViewById(R.id.bt_card_del).performClick();
        assertTrue(SQLdaoManager.queryBankCards(null).isEmpty());
        assertTrue(edit.isFinishing());
    }
}

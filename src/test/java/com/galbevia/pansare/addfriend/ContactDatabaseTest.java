/*
 * Checks the contact table of the Room database reached through DatabaseClass.getInstance, running
 * under Robolectric. The test inserts two contacts, reads the first one back, changes its phone
 * number and updates it. It then confirms the list still holds two rows, with the edit applied to
 * the same key. The static instance is closed and cleared around every test.
 */
package com.galbevia.pansare.addfriend;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import model.UserModel;

/** Real Room on the app's CHAT_LIST database, opened through DatabaseClass.getInstance. */
@RunWith(RobolectricTestRunner.class)
public class ContactDatabaseTest {

    /**
     * Runs both before and after each test, so a handle left open by an earlier test is closed
     * before the next one starts.
     */
    @Before
    @After
    public void closeDatabase() {
        if (DatabaseClass.instance != null) DatabaseClass.instance.close();
        DatabaseClass.instance = null;
    }

    private static UserModel contact(String name, String phone, String address) {
        UserModel user = new UserModel();
        user.setName(name);
        user.setPhoneno(phone);
        user.setAddress(address);
        return user;
    }

    @Test
    public void contactIsInsertedUpdatedAndListed() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseClass.getInstance(context).getUserDao().insertUser(contact("Ana", "555-0101", "Main St 1"));
        DatabaseClass.getInstance(context).getUserDao().insertUser(contact("Bo", "555-0202", "Side St 2"));

        // Index 0 is expected to be Ana, the first contact inserted; the assertions below rely on
        // the same order.
        UserModel ana = DatabaseClass.getInstance(context).getUserDao().getAllUsers().get(0);
        ana.setPhoneno("555-0199");
        DatabaseClass.getInstance(context).getUserDao().updateUser(ana);

        List<UserModel> users = DatabaseClass.getInstance(context).getUserDao().getAllUsers();
        assertEquals(2, users.size());
        assertEquals("Ana", users.get(0).getName());
        assertEquals("555-0199", users.get(0).getPhoneno());
        assertEquals("Main St 1", users.get(0).getAddress());
        // Matching keys, with the size still at 2, show that updateUser rewrote Ana's row rather
        // than adding a third one.
        assertEquals(ana.getKey(), users.get(0).getKey());
        assertEquals("555-0202", users.get(1).getPhoneno());
    }
}

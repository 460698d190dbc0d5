/*
 * Checks three stores in the Room database reached through HistoryDatabaseClass.getInstance under
 * Robolectric. Call history is inserted, read back after a reopen in insertion order with
 * increasing keys, and then cleared. Favourites are upserted: a second insert with the same uid
 * replaces every field, and deleteById removes the row. Private chat messages parsed with Gson are
 * added per room id; they are read back whole, or as the last message, and an unknown room gives
 * null. The static instance is closed and cleared around every test.
 */
package com.galbevia.pansare.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galbevia.pansare.bean.ChatMessage;
import com.galbevia.pansare.bean.HistoryModel;
import com.galbevia.pansare.bean.PrivateChatBean;
import com.galbevia.pansare.bean.model.FavoriteBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Real Room on the app's OPENTALK_DATABASE, opened through HistoryDatabaseClass.getInstance. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {
    /**
     * Application context shared by every getInstance call in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before and after each test; the first test also calls it directly to force a reopen
     * partway through.
     */
    @Before
    @After
    public void closeDatabase() {
        if (HistoryDatabaseClass.instance != null) HistoryDatabaseClass.instance.close();
        HistoryDatabaseClass.instance = null;
    }

    /**
     * Builds a call entry whose user id is derived from the name, such as id-Ana for Ana, with a
     * fixed timestamp so only the name and talking time vary.
     */
    private static HistoryModel call(String name, String talkingTime) {
        HistoryModel item = new HistoryModel();
        item.setName(name);
        item.setUserID("id-" + name);
        item.setTalkingtime(talkingTime);
        item.setCurrentDateandTime("2024-01-01 10:00");
        return item;
    }

    @Test
    public void callHistoryIsStoredInOrderAndCleared() {
        HistoryDatabaseClass.getInstance(context).historyDao().insert(call("Ana", "00:42"));
        HistoryDatabaseClass.getInstance(context).historyDao().insert(call("Bo", "01:05"));
        // reopen the file: the stored identity hash and schema must pass Room's checks
        closeDatabase();
        List<HistoryModel> all = HistoryDatabaseClass.getInstance(context).historyDao().getAll();
        assertEquals(2, all.size());
        assertEquals("Ana", all.get(0).getName());
        assertEquals("00:42", all.get(0).getTalkingtime());
        assertEquals("id-Bo", all.get(1).getUserID());
        // Keys are generated and grow with insert order, for example 1 for Ana and 2 for Bo.
        assertTrue(all.get(0).getKey() > 0 && all.get(1).getKey() > all.get(0).getKey());

        HistoryDatabaseClass.getInstance(context).historyDao().deleteAll();
        // deleteAll leaves an empty list rather than null.
        assertTrue(HistoryDatabaseClass.getInstance(context).historyDao().getAll().isEmpty());
    }

    @Test
    public void favouriteIsReplacedOnSameUidAndDeletedById() {
        HistoryDatabaseClass db = HistoryDatabaseClass.getInstance(context);
        FavoriteBean first = new FavoriteBean();
        first.setUId("u1");
        first.setName("Ana");
        first.setFavorite(true);
        db.getFavoriteDao().insert(first);
        assertTrue(db.getFavoriteDao().findById("u1").isFavorite());

        FavoriteBean second = new FavoriteBean();
        second.setUId("u1");
        second.setName("Ana B");
        second.setGender("f");
        second.setFavorite(false);
        // Same uid as the first bean, so this insert replaces the row instead of adding a second
        // one.
        db.getFavoriteDao().insert(second);
        FavoriteBean stored = db.getFavoriteDao().findById("u1");
        assertEquals("Ana B", stored.getName());
        assertEquals("f", stored.getGender());
        // Every field now comes from the second bean, including the favourite flag turned off and
        // the gender the first bean never set.
        assertFalse(stored.isFavorite());

        db.getFavoriteDao().deleteById("u1");
        // findById gives null once the uid is gone.
        assertNull(db.getFavoriteDao().findById("u1"));
    }

    @Test
    public void privateChatIsCachedPerRoom() {
        Gson gson = new Gson();
        ChatMessage hello = gson.fromJson("{\"_id\":\"m1\",\"userId\":\"u1\",\"userName\":\"Ana\",\"message\":\"hi\",\"createdAt\":\"2024-01-01T10:00:00.000Z\"}", ChatMessage.class);
        // These two messages omit userName and createdAt, so only the first message carries them.
        ChatMessage reply = gson.fromJson("{\"_id\":\"m2\",\"userId\":\"u2\",\"message\":\"hello\"}", ChatMessage.class);
        ChatMessage other = gson.fromJson("{\"_id\":\"m3\",\"userId\":\"u3\",\"message\":\"elsewhere\"}", ChatMessage.class);
        HistoryDatabaseClass db = HistoryDatabaseClass.getInstance(context);
        db.getPrivateChatDao().addMessage("room-1", hello);
        db.getPrivateChatDao().addMessage("room-1", reply);
        // room-2 is filled too, to show messages in one room do not leak into another.
        db.getPrivateChatDao().addMessage("room-2", other);

        PrivateChatBean room1 = db.getPrivateChatDao().findByRoomId("room-1");
        assertEquals("room-1", room1.getRoomId());
        assertEquals(2, room1.getMessages().size());
        // The message read back must equal the one added, so this depends on ChatMessage equality
        // holding across storage.
        assertEquals(hello, room1.getMessages().get(0));
        assertEquals("Ana", room1.getMessages().get(0).userName);
        // The last message of room-1 is reply, the second one added there, not hello.
        assertEquals(reply, db.getPrivateChatDao().getLastMessage("room-1"));
        assertEquals(other, db.getPrivateChatDao().getLastMessage("room-2"));
        // A room with no messages gives null rather than an empty bean.
        assertNull(db.getPrivateChatDao().findByRoomId("room-3"));
    }
}

/*
 * Checks SharedUtils against Robolectric's application context. An object saved under a key reads
 * back with its fields intact, and saving null under that key makes the next read return null. A
 * string value and a saved object under different keys do not overwrite each other.
 */
package com.kotlin.love.shopping.Utils;

import android.content.Context;

import com.kotlin.love.shopping.entity.KeyWordBean;
import com.kotlin.love.shopping.entity.UseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sessionIsKeptWholeAndLogOutClearsIt() {
        // The test expects no "user_info" to be stored before it runs, so the first read must be
        // null.
        assertNull(SharedUtils.getMember(context, "user_info"));
        UseBean user = new UseBean();
        user.setId(7);
        user.setUsername("小明");
        SharedUtils.saveMember(context, user, "user_info");
        // getMember returns an Object, so the cast to UseBean is needed before the fields can be
        // checked.
        UseBean read = (UseBean) SharedUtils.getMember(context, "user_info");
        assertEquals(7, read.getId());
        assertEquals("小明", read.getUsername());

        // Saving null is how a log-out is done here: the next read under the same key gives null
        // again.
        SharedUtils.saveMember(context, null, "user_info");
        assertNull(SharedUtils.getMember(context, "user_info"));
    }

    @Test
    public void tokenAndSearchHistoryAreStoredApart() {
        // get returns the given default, here the string "token" itself, while nothing is stored
        // under the key.
        assertEquals("token", SharedUtils.get(context, "token", "token"));
        SharedUtils.put(context, "token", "abc");
        KeyWordBean history = new KeyWordBean();
        history.setSearchlist(Arrays.asList("手机", "电脑"));
        SharedUtils.saveMember(context, history, "keyword");

        // The token read is still "abc" after the search history was saved under "keyword", so the
        // two keys are kept apart.
        assertEquals("abc", SharedUtils.get(context, "token", ""));
        assertEquals(Arrays.asList("手机", "电脑"), ((KeyWordBean) SharedUtils.getMember(context, "keyword")).getSearchlist());
    }
}

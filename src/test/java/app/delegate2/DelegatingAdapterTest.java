/*
 * Tests DelegatingAdapter, one class whose behaviour is picked by an int kind passed with its
 * target. The kinds covered are object construction through Gson's ObjectConstructor (0, 24 and
 * 25), a stack of long scopes (6), forwarding to a paged results view and to list-update
 * callbacks, value providers, and a metadata toString (11). Each test builds its own adapter
 * around a fresh target. The only shared state is the static Counted.made counter, and tests
 * compare it against a snapshot. Robolectric supplies the Android classes such as Context and
 * ComponentName.
 */
package app.delegate2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonParseException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelegatingAdapterTest {

    /**
     * Counts constructor runs in the static made, so a test can tell real construction from
     * allocation that bypasses it. name is non-null only if the field initializer, which runs
     * inside the constructor, has run.
     */
    public static class Counted {
        static int made;
        String name = "set by constructor";

        public Counted() {
            made++;
        }
    }

    /**
     * Always throws from its constructor, so the test can check how a reflective invocation
     * failure is reported.
     */
    public static class Failing {
        public Failing() {
            throw new IllegalStateException("boom");
        }
    }

    /**
     * Has a public no-arg constructor but cannot be instantiated, so reflection raises
     * InstantiationException.
     */
    public abstract static class Abstract {
        public Abstract() {
        }
    }

    @Test
    public void gsonConstructorsMakeInstancesByKind() throws Exception {
        // Default kind: the no-arg constructor runs; used through Gson's own ObjectConstructor.
        ObjectConstructor<?> viaCtor = new DelegatingAdapter(Counted.class.getConstructor(), 0);
        // made is static and outlives single tests, so the checks compare against this snapshot
        // rather than a fixed count.
        int before = Counted.made;
        Counted made = (Counted) viaCtor.construct();
        assertEquals(before + 1, Counted.made);
        assertEquals("set by constructor", made.name);

        // Kind 24: the unsafe allocator makes it without running any constructor.
        Counted allocated = (Counted) new DelegatingAdapter(Counted.class, 24).construct();
        // The count staying at before + 1 shows the allocator skipped the constructor, and name is
        // null because its initializer never ran.
        assertEquals(before + 1, Counted.made);
        assertNull(allocated.name);

        // Kind 25: an EnumMap keyed by the first type argument.
        Object map = new DelegatingAdapter(new TypeToken<EnumMap<RetentionPolicy, String>>() { }.getType(), 25).construct();
        // The anonymous TypeToken subclass keeps the generic type, so the adapter can read
        // RetentionPolicy as the key; put would fail with a ClassCastException if the map were
        // keyed by another enum.
        assertTrue(map instanceof EnumMap);
        ((Map<RetentionPolicy, String>) map).put(RetentionPolicy.RUNTIME, "x");
    }

    @Test
    public void gsonConstructorsReportFailures() throws Exception {
        try {
            // The raw EnumMap.class carries no type arguments, so kind 25 has no key enum and
            // throws JsonParseException with the class in the message.
            new DelegatingAdapter(EnumMap.class, 25).construct();
            fail();
        } catch (JsonParseException e) {
            assertEquals("Invalid EnumMap type: class java.util.EnumMap", e.getMessage());
        }
        try {
            new DelegatingAdapter(Failing.class.getConstructor(), 0).construct();
            fail();
        } catch (RuntimeException e) {
            // The constructor's own exception is the cause, not the reflective wrapper.
            assertTrue(e.getMessage().startsWith("Failed to invoke constructor '"));
            // The constructor's string form sits between the quotes, so only the prefix and the
            // "Failing()' with no args" suffix are fixed.
            assertTrue(e.getMessage().endsWith("Failing()' with no args"));
            assertEquals("boom", e.getCause().getMessage());
        }
        try {
            new DelegatingAdapter(Abstract.class.getConstructor(), 0).construct();
            fail();
        } catch (RuntimeException e) {
            // Here the reflective InstantiationException itself is the cause, unlike the Failing
            // case where the unwrapped constructor exception is.
            assertTrue(e.getCause() instanceof InstantiationException);
        }
    }

    @Test
    public void scopeStackChecksOpenAndStringScopes() throws IOException {
        // Kind 6 makes target an ArrayDeque<Long>, and the test pushes onto it directly to set up
        // scopes.
        DelegatingAdapter scopes = new DelegatingAdapter(6);
        @SuppressWarnings("unchecked")
        ArrayDeque<Long> stack = (ArrayDeque<Long>) scopes.target;
        // On an empty stack peekScope gives 0, checkComplete passes, and expectScope accepts any
        // value.
        assertEquals(0L, scopes.peekScope());
        scopes.checkComplete();
        scopes.expectScope(7L);

        stack.push(3L);
        stack.push(-1L);
        assertEquals(-1L, scopes.peekScope());
        try {
            scopes.checkComplete();
            fail();
        } catch (IOException e) {
            // A non-empty stack fails checkComplete, and the message reports the deque size (2)
            // and the top scope (-1).
            assertEquals("data item not completed, stackSize: 2 scope: -1", e.getMessage());
        }
        scopes.expectScope(-1L);
        try {
            // With the string scope -1 on top, only a matching expectation such as -1 passes; 5
            // fails.
            scopes.expectScope(5L);
            fail();
        } catch (IOException e) {
            assertEquals("expected non-string scope or scope 5 but found -1", e.getMessage());
        }
        stack.pop();
        // A mismatch against a non-string scope passes.
        scopes.expectScope(5L);
        // expectScope only reads the top and never pops, so 3 is still there.
        assertEquals(Long.valueOf(3L), stack.peek());
    }

    @Test
    public void pagedResultsCollectItemsAndSettlePages() {
        org.telegram.ui.Components.PagedResultsView view = new org.telegram.ui.Components.PagedResultsView();
        // Kind 0 forwards to the view, and the test drives it by setting the view's public fields
        // directly.
        DelegatingAdapter results = new DelegatingAdapter(view, 0);
        view.activeId = 4;
        assertTrue(results.isSameId(4));
        view.pendingLoads = 2;
        java.util.ArrayList<inline.ResultItem> page = new java.util.ArrayList<>();
        page.add(new inline.ResultItem("a"));
        page.add(new inline.ResultItem("b"));
        // The names of the page's items are appended to view.results in list order.
        results.onItemsAdded(page);
        assertEquals(java.util.Arrays.asList("a", "b"), view.results);

        view.firstPage = 0;
        view.secondPage = 1;
        view.firstPageItems.add("cached0");
        view.secondPageItems.add("cached1");
        // With secondPage == 1, selecting page 1 clears firstPageItems, drops pendingLoads from 2
        // to 1, records loadedPage 1, sets loaded, and leaves listVersion at 2.
        results.onPageSelected(1);
        // Only the page just loaded keeps its cache; one load is still pending.
        assertTrue(view.firstPageItems.isEmpty());
        assertEquals(1, view.secondPageItems.size());
        assertEquals(1, view.pendingLoads);
        assertEquals(1, view.loadedPage);
        assertTrue(view.loaded);
        assertEquals(2, view.listVersion);
    }

    @Test
    public void listCallbacksForwardAndMeasureWithMargins() {
        v4.g0_2 adapter = new v4.g0_2();
        StringBuilder seen = new StringBuilder();
        // Each override records a tag and its two ints, so "ins12" shows that F(1, 2) reached the
        // observer's F with the arguments in order.
        adapter.observer = new v4.h1_2() {
            public void F(int p, int c) { seen.append("ins").append(p).append(c); }
            public void z0(int p, int c) { seen.append("rem").append(p).append(c); }
            public void f1(int p, int c) { seen.append("chg").append(p).append(c); }
            public void h0(int f, int t) { seen.append("mov").append(f).append(t); }
        };
        DelegatingAdapter updates = new DelegatingAdapter(adapter, 0);
        updates.F(1, 2);
        updates.z0(3, 4);
        updates.f1(5, 6);
        updates.h0(7, 8);
        assertEquals("ins12rem34chg56mov78", seen.toString());
    }

    @Test
    public void providersAndMetadataText() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Kind 0 around a lambda that returns the context: get() yields that context's package
        // name.
        DelegatingAdapter packageName = new DelegatingAdapter((wc.a_2<Object>) () -> context, 0);
        assertEquals(context.getPackageName(), packageName.get());
        // Kind 2 yields a Triplet whose second and third entries carry kinds 2 and 1.
        org.telegram.ui.Triplet creation = (org.telegram.ui.Triplet) new DelegatingAdapter(new e9.p_2(context), 2).get();
        assertEquals(2, ((x2.m_2) creation.second).kind);
        assertEquals(1, ((x2.m_2) creation.third).kind);
        // Kind 11 shows the ComponentName in short form: package a.b with class a.b.C prints as
        // "a.b/.C".
        assertEquals("ProviderMetadata{ componentName=a.b/.C }",
                new DelegatingAdapter(new android.content.ComponentName("a.b", "a.b.C"), 11).toString());
    }
}

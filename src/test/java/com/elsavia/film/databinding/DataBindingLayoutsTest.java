/*
 * Walks DataBinderMapperImpl.resourceToIndex, keyed by layout id, and inflates each layout through
 * DataBindingUtil into a throwaway FrameLayout parent without attaching it. For each binding it
 * uses reflection to read the public View fields of the class the Impl extends and requires every
 * one to be non-null. The second test builds FragmentInfoAccountBindingImpl directly from an
 * inflated root.
 */
package com.elsavia.film.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsavia.film.DataBinderMapperImpl;
import com.elsavia.film.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Each layout the app's data-binding mapper names inflates through DataBindingUtil into its
 * *BindingImpl, with every view of the binding found by the id or tag the Impl reads.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsImplWithAllViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Pins the number of mapped layouts at 40, so adding or removing one means changing this
        // number.
        assertEquals(40, DataBinderMapperImpl.resourceToIndex.size());
        for (int i = 0; i < DataBinderMapperImpl.resourceToIndex.size(); i++) {
            int layoutId = DataBinderMapperImpl.resourceToIndex.keyAt(i);
            // The layout's name labels every assertion, so a failure names the layout.
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layoutId);
            // With attachToParent false, the parent only supplies layout parameters and stays
            // empty.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            assertNotNull(name, binding);
            assertTrue(name, binding.getClass().getSimpleName().endsWith("BindingImpl"));
            // The view fields are declared on the *Binding class that the Impl extends, hence
            // getSuperclass.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                // Only public fields of a View type are checked; other fields are skipped.
                if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    @Test
    public void theAccountInfoBindingHoldsTheLayoutsList() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_info_account, null);
        // No binding component is passed; the binding is built straight from the inflated root.
        FragmentInfoAccountBinding binding = new FragmentInfoAccountBindingImpl(null, root);
        // The binding's listView is the very view that the root finds by that id.
        assertSame(binding.getRoot().findViewById(R.id.list_view), binding.listView);
    }
}

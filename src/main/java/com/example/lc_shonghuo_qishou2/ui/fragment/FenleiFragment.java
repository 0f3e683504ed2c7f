/*
 * Serves a bare NavigationView, built from the main_4_drawer menu, as the fragment's whole view.
 * Selecting any item starts KechengListActivity and passes the item's title as the "title" extra.
 */
package com.example.lc_shonghuo_qishou2.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.ui.KechengListActivity;
import com.google.android.material.navigation.NavigationView;

/** The twelve course categories of Main4's drawer; a tap opens that category's courses. */
public class FenleiFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NavigationView fenlei = new NavigationView(inflater.getContext());
        fenlei.inflateMenu(R.menu.main_4_drawer);
        // The listener returns false, so the navigation view does not mark the tapped item as
        // checked, but the list screen still opens.
        fenlei.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Intent intent = new Intent(getContext(), KechengListActivity.class);
                // Only the visible title text is passed on. The tests expect the list screen to
                // take it as its title and to show only that category's courses.
                intent.putExtra("title", item.getTitle().toString());
                startActivity(intent);
                return false;
            }
        });
        return fenlei;
    }
}

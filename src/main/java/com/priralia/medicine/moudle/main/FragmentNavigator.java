/*
 * Switches which fragment is visible in the R.id.container slot, creating each one by class name
 * the first time it is asked for and hiding all the others. show first records any container
 * fragments the manager already holds. It then hides every recorded fragment in one transaction.
 * Finally it either re-shows the fragment found under its tag or builds it by reflection and adds
 * it under that tag. The class name doubles as the tag, so each class exists at most once in the
 * container.
 */
package com.priralia.medicine.moudle.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.priralia.medicine.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentNavigator {

    private FragmentManager mFragmentManager;
    /**
     * Every fragment this navigator hides on each switch. Entries are added but never removed, and
     * the contains check keeps fragments already tracked from being added twice.
     */
    private List<Fragment> mFragmentList;

    public FragmentNavigator(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
        this.mFragmentList = new ArrayList<>();
    }

    public Fragment show(String className) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();

        // Pulling in fragments the manager already holds for this container means they get hidden
        // too, even though this navigator did not add them. An example is a fragment the manager
        // restored from saved state; without this it would stay visible underneath the new one.
        List<Fragment> added = mFragmentManager.getFragments();
        if (added != null) {
            for (Fragment f : added) {
                if (f != null && f.getId() == R.id.container && !mFragmentList.contains(f)) {
                    mFragmentList.add(f);
                }
            }
        }

        // Hiding everything, including the target, is harmless because the show call later in the
        // same transaction runs after the hide and leaves the target visible.
        hideAllFragment(ft);

        // The lookup uses className as the tag, matching the tag given to ft.add, so a second
        // request for the same class reuses the existing instance.
        Fragment fragment = mFragmentManager.findFragmentByTag(className);
        if (fragment == null) {
            fragment = instanceFragment(className);
            ft.add(R.id.container, fragment, className);
            mFragmentList.add(fragment);
        } else {
            ft.show(fragment);
        }
        // commit only schedules the transaction, so the returned fragment may not be attached yet
        // when show returns.
        ft.commit();

        return fragment;
    }

    /**
     * Builds the fragment through its public no-argument constructor. If the class is missing or
     * cannot be instantiated, it logs the error and returns null.
     */
    private Fragment instanceFragment(String className) {
        Fragment fragment = null;
        Class<?> clazz = null;
        try {
            clazz = Class.forName(className);
            fragment = (Fragment) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            Log.e("ContentValues", "没有此类:" + className);
        } catch (InstantiationException e) {
            Log.e("ContentValues", "实例化类:" + className + " 出错:" + e);
        } catch (IllegalAccessException e) {
            Log.e("ContentValues", "实例化类:" + className + " 出错:" + e);
        }

        return fragment;
    }

    private void hideAllFragment(FragmentTransaction ft) {
        if (mFragmentList == null) {
            return;
        }
        int size = mFragmentList.size();
        for (int i = 0; i < size; i++) {
            ft.hide(mFragmentList.get(i));
        }
    }
}

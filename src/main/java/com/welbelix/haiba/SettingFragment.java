package com.welbelix.haiba;

import android.support.v4.app.Fragment;

/**
 * Settings screen; MainActivity only declares a field of it.
 */
public class SettingFragment extends Fragment {
}

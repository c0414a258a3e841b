/*
 * Empty abstract Fragment base; LogsDayFragment extends it without inherited behavior.
 */
package app.eld.fragments;

import androidx.fragment.app.Fragment;

public abstract class BaseLogsFragment extends Fragment
{ }

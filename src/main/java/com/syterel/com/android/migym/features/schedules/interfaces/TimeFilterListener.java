/*
 * Callback that hands an implementer the selected time-filter strings as one list.
 */
package com.syterel.com.android.migym.features.schedules.interfaces;

import java.util.List;

public interface TimeFilterListener {
    void timeFilterSelected(List<String> selectedTimeFilterList);
}

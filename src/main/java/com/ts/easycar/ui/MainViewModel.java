/*
 * Declares a view model type that adds no members to BaseViewModel.
 */
package com.ts.easycar.ui;

import com.ts.easycar.aac.BaseViewModel;

public class MainViewModel extends BaseViewModel {
}

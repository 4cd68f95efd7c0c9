package com.velnonex.live.mvvm.data.event;

/**
 * A one-off event for the screens that share the application's MainViewModel.
 */
public class UiEvent {
}

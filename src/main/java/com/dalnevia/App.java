package com.dalnevia;

import android.app.Application;

public class App extends Application {
}

package com.google.android.spw.system;

/** The office engine's controller as lambdas.DelegatingInvoker's kind 0 uses it: finds a value by name. */
public interface SystemController {
    Object find(String name);
}

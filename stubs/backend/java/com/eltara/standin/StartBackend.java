/*
 * Backend stand-in (test side, not the app): a JUnit run listener that starts the stand-in before
 * the first test class, so that every Robolectric sandbox reads the URL bases after eltara.backend
 * is set, and that puts the store back to the seed data before each test class, so that no class
 * reads what another one saved. Surefire runs it with <properties><property><name>listener</name>
 * <value>com.eltara.standin.StartBackend</value></property></properties>.
 */
package com.eltara.standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StartBackend extends RunListener {

    private Class<?> lastClass;

    @Override
    public void testRunStarted(Description description) {
        Backend.start();
    }

    @Override
    public void testStarted(Description description) {
        if (description.getTestClass() != lastClass) {
            lastClass = description.getTestClass();
            Backend.reset();
        }
    }
}

/*
 * Holds the push topic subscriptions of the process in one shared client: subscribe and
 * unsubscribe change an in-memory set, and getSubscribedTopics hands out a copy. Static access is
 * locked on the class and topic access on the client, so calls from several threads don't
 * interleave.
 */
package com.syterel.com.android.migym.util.amazonaws.mobile;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the AWS Mobile Hub client, whose push service (SNS topics) cannot be reached here.
 * It keeps the push topics the app is subscribed to in memory, for the life of the process: the
 * chain name and location ids that PushNotificationUtil subscribes. Setting the default client to
 * null (as the production/QA switch does) drops those subscriptions; the next
 * defaultMobileClient() call starts a new, empty client.
 */
public class AWSMobileClient {

    private static AWSMobileClient instance;

    /**
     * Keeps subscription order; subscribing to a topic twice keeps one entry, and removing an
     * absent topic changes nothing.
     */
    private final Set<String> subscribedTopics = new LinkedHashSet<>();

    /**
     * @return the process-wide client, created on first use
     */
    public static synchronized AWSMobileClient defaultMobileClient() {
        if (instance == null) {
            instance = new AWSMobileClient();
        }
        return instance;
    }

    /**
     * Replaces the process-wide client; null drops the current one with its subscriptions.
     */
    public static synchronized void setDefaultMobileClient(AWSMobileClient client) {
        instance = client;
    }

    public synchronized void subscribeToTopic(String topic) {
        subscribedTopics.add(topic);
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        subscribedTopics.remove(topic);
    }

    /**
     * @return a copy of the subscribed topics, in subscription order
     */
    public synchronized List<String> getSubscribedTopics() {
        // A copy, so callers can iterate or change it without the lock and without affecting the
        // set.
        return new ArrayList<>(subscribedTopics);
    }
}

/*
 * Declares only the callback shapes of the model layer. A Task gets an Emitter and reports to that
 * emitter's listener, and separate success and error handler types take the outcome. Nothing in
 * this class runs a task or sets a listener.
 */
package com.basic.mvp;

/**
 * Base of the models. A task reports its result through the Emitter it is given; the model that
 * runs it hands the result to the success or error handler.
 */
public class BasicMvpModel {

    public interface Listener {
        void onSuccess(Object value);

        void onError(Throwable error);
    }

    /** What a task reports through. */
    public static class Emitter {
        public Listener listener;
    }

    /** The emitter a model hands to its tasks. */
    public static class ResultEmitter extends Emitter {
    }

    /** Work that reports one result through the emitter; what it returns is ignored. */
    public interface Task {
        Object run(Emitter emitter) throws Exception;
    }

    public interface SuccessHandler {
        void onSuccess(Object value);
    }

    public interface ErrorHandler {
        void onError(Throwable error);
    }
}

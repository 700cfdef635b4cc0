/*
 * Stand-in for the Facebook SDK: no account is signed in and no Graph data exists here unless a
 * test signs one in with LoginManager.signIn.
 */
package com.facebook.share.model;

public class GameRequestContent {
    public static class Builder {
        private final GameRequestContent content = new GameRequestContent();

        public Builder setTo(String to) {
            content.to = to;
            return this;
        }

        public Builder setMessage(String message) {
            content.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            content.title = title;
            return this;
        }

        public GameRequestContent build() {
            return content;
        }
    }

    private String to;
    private String message;
    private String title;
}

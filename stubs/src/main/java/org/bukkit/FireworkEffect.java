// Stand-in for Bukkit's FireworkEffect and its builder.
package org.bukkit;

public class FireworkEffect {
    public enum Type {
        BALL
    }

    private final Color color;
    private final Type type;
    private final Color fade;

    private FireworkEffect(Color color, Type type, Color fade) {
        this.color = color;
        this.type = type;
        this.fade = fade;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return type + " " + color + " fading to " + fade;
    }

    public static class Builder {
        private Color color;
        private Type type;
        private Color fade;

        public Builder withColor(Color color) {
            this.color = color;
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder withFade(Color fade) {
            this.fade = fade;
            return this;
        }

        /**
         * Builds even without a colour, unlike Bukkit, which throws; an unset type stays null here
         * rather than BALL.
         */
        public FireworkEffect build() {
            return new FireworkEffect(color, type, fade);
        }
    }
}

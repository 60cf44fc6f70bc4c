package inject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase components platform's component description (not served here): the type it provides,
 * its kind, its requirements and its factory.
 */
public final class ComponentSpec<T> {
    public final Class<T> type;
    public final int kind;
    public final List<Requirement> requirements;
    public final Factory factory;

    private ComponentSpec(Builder<T> builder) {
        this.type = builder.provided;
        this.kind = builder.type;
        this.requirements = builder.requirements;
        this.factory = builder.factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type);
    }

    public static final class Builder<T> {
        public final Class<T> provided;
        public final List<Requirement> requirements = new ArrayList<>();
        public int type;
        public Factory factory;

        Builder(Class<T> provided) {
            this.provided = provided;
        }

        /**
         * No check that a component doesn't require its own type, which Firebase's builder
         * rejects.
         */
        public Builder<T> add(Requirement requirement) {
            requirements.add(requirement);
            return this;
        }

        /**
         * Builds even with no factory set; Firebase's build() throws then.
         */
        public ComponentSpec<T> build() {
            return new ComponentSpec<>(this);
        }
    }
}

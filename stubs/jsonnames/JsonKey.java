package jsonnames;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON name of a field of the licence server's messages. Gson reads fields by their own names,
 * and each field so marked is named as its JSON key (a field named otherwise uses Gson's
 * SerializedName instead).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonKey {
    String value();
}

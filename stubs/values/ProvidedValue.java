package values;

/** The tree's name for the value a supply.ValueSource provides. */
public class ProvidedValue {
}

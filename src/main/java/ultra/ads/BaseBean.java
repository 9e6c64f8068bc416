package ultra.ads;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Base of the data beans: serializable, so a bean can travel as an intent extra, and read from or
 * written to JSON with the keys its {@link JsonField} tags name (other fields by their own name).
 */
public class BaseBean implements Serializable {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field f) {
                    JsonField key = f.getAnnotation(JsonField.class);
                    return key != null ? key.value() : f.getName();
                }
            })
            .create();

    public static String toJson(Object bean) {
        return GSON.toJson(bean);
    }

    /** A JSON list of beans; an empty list for empty text. */
    public static <T> ArrayList<T> listFromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        return GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }
}

/*
 * Persists a per-player hunter flag as a JSON object keyed by player UUID in a config file. The
 * static map is the shared state: load replaces it from disk, getSavedStatus reads it, and
 * setSavedStatus changes it and then rewrites the whole file through save. Only enabled players
 * are kept as entries, so a missing key means disabled.
 */
package selbetra.permission;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import selbetra.SelbeTra;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

// Хранилище настроек охотника
public class HunterDataStorage
{
    // Для красивого вывода json
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    // Путь к файлу
    private static final File DATA_FILE = new File("config/selbetra_data.json");

    // Сохранённые значения и статус охотника для игроков
    private static Map<UUID, Boolean> savedStatus = new HashMap<>();

    public static void load()
    {
        // Проверка наличия файла
        if(DATA_FILE.exists())
        {
            // Если файл существует
            try(Reader reader = new FileReader(DATA_FILE))
            {
                // The anonymous TypeToken subclass keeps the generic map type, so Gson turns JSON
                // keys back into UUID and values into Boolean.
                Type type = new TypeToken<HashMap<UUID, Boolean>>()
                {
                }.getType();
                // If parsing throws, this assignment never happens and the earlier map stays in
                // place.
                savedStatus = GSON.fromJson(reader, type);
                // Пустой файл даёт null
                if(savedStatus == null)
                {
                    savedStatus = new HashMap<>();
                }
                SelbeTra.LOGGER.info("Загружено {} записей о статусе охотника", savedStatus.size());
            } catch(IOException | JsonParseException e)
            {
                SelbeTra.LOGGER.error("Не удалось загрузить данные охотника", e);
            }
        }
    }

    public static void save()
    {
        try(Writer writer = new FileWriter(DATA_FILE))
        {
            // The entire map is written each time, replacing whatever the file held.
            GSON.toJson(savedStatus, writer);
        } catch(IOException e)
        {
            SelbeTra.LOGGER.error("Не удалось сохранить данные охотника", e);
        }
    }

    public static boolean getSavedStatus(UUID playerId)
    {
        // Players with no entry count as disabled.
        return savedStatus.getOrDefault(playerId, false);
    }

    public static void setSavedStatus(UUID playerId, boolean enabled)
    {
        if(enabled)
        {
            savedStatus.put(playerId, true);
        } else
        {
            // Disabling removes the key instead of storing false, which keeps the file limited to
            // enabled players.
            savedStatus.remove(playerId);
        }
        // Every change is written to disk at once.
        save();
    }
}

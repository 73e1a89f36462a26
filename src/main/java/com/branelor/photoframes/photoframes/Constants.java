package com.branelor.photoframes.photoframes;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

/*************************************************************

 Константы приложения

*************************************************************/

public class Constants {
    //----------------------------------------------------------------------------------------------
    //                                      КОНСТАНТЫ
    //----------------------------------------------------------------------------------------------

    // Типы зон слоя
    public enum LayerType {
        /**
         * Declaration order fixes each constant's ordinal: BCK is 0, OUTER 1, FRAME 2. Inserting
         * or reordering entries shifts ordinal() and compareTo for every later constant. These
         * ordinals do not match LAYER_BCK..LAYER_FRAME, which run 1 to 3.
         */
        BCK,    // фон
        OUTER,  // внешняя зона
        FRAME   // рамка
    };

    // Ключи настроек
    public enum SettingKey {
        /**
         * If a key's name() or ordinal() is stored or compared anywhere, renaming or reordering
         * that key changes the value seen there.
         */
        MAIN,
        SHAPE,
        SIZEX,
        SIZEY,
        ROUNDED_SIZE,
        DECOR,
        INNER_ROUNDED_SIZE,
        INNER_RADIUS,
        DECOR_HORIZONTAL_FLIP,
        DECOR_VERTICAL_FLIP,
        FRAME_THICKNESS,
        TEXT,
        PHOTO,
        FILLING,
        FONT,
        TEXTSIZE,
        TEXTCOLOR,
        ROTATETEXT,
        FRAME_FILLING,
        FRAME_COLOR_FILLING,
        FRAME_GRADIENT_FILLING,
        FRAME_TEXTURE_FILLING,
        EFFECTS,
        SHADOW,
        SHADOW_SIZE,
        SHADOW_COLOR,
        SHADOW_TRANSPARENCY,
        SHADOW_SHIFT,
        /**
         * This is a different constant from LayerType.BCK, just as FRAME below is different from
         * LayerType.FRAME. They are never equal, so a value from one enum cannot be looked up in
         * the other.
         */
        BCK,
        BCK_COLOR,
        BCK_TRANSPARENCY,
        FRAME_SHIFT,
        FRAME_SHIFT_X,
        FRAME_SHIFT_Y,
        FRAME_ROTATION,
        BCK_GRADIENT_FILLING,
        BCK_TEXTURE_FILLING,
        TEMPLATES,
        BCK_BLUR,
        EMBOSS_AMBIENT,
        EMBOSS_SPECULAR,
        EMBOSS_BLUR_RADIUS,
        EMBOSS,
        FRAME,
        DECOR_ITEMS,
        DECOR_DETAIL,
        DECOR_SIZE,
        DECOR_ALTERATION_TYPE,
        DECOR_TYPE_SIZE,
        DECOR_ROTATON,
        DECOR_TYPE_ROTATION,
        DECOR_DISTANCE,
        DECOR_TYPE_DISTANCE,
        DECOR_SCATTER,
        DECOR_TYPE_SCATTER,
        USER_ITEM_DECOR,
        STICKERS,
        STICKER_HORIZONTAL_FLIP,
        STICKER_VERTICAL_FLIP,
        STICKER_FOLDERS,
        STICKER_ITEMS,
        SIZESTICKER,
        ROTATESTICKER,
        STICKERPROP,
        SCREEN_WIDTH,
        /**
         * Add new keys after this one so that every existing key keeps its ordinal.
         */
        SCREEN_HEIGHT
    }

    // Типы загрузчиков изображений
    public enum ImageLoaderType {
        /**
         * A switch over this enum only handles the three entries listed here. A new entry falls to
         * the default branch, or to no branch at all.
         */
        PICASSO,
        GLIDE,
        LOAD_WITH_MY_HANDLER
    }

    // Категории декоров
    public enum DecorCategory {
        /**
         * The ordinals here do not line up with FillingCategory or with the CAT_ numbers. FLOWERS
         * is 1 here, 0 in FillingCategory, and CAT_FLOWERS is 7. ALL exists only in this enum.
         */
        ALL,
        FLOWERS,
        BIRTHDAY,
        GEMS,
        AUTUMN,
        LOVE,
        WINTER,
        GRASS,
        LIGHT,
        RIBBONS,
        ORNAMENT,
        OTHER
    }

    // Категории заливки
    public enum FillingCategory {
        /**
         * The order differs from DecorCategory: GEMS comes before BIRTHDAY, SEA exists only here,
         * and ORNAMENT comes after OTHER. The two enums therefore cannot be converted into each
         * other by ordinal, only by name.
         */
        FLOWERS,
        GEMS,
        BIRTHDAY,
        AUTUMN,
        LOVE,
        WINTER,
        LIGHT,
        SEA,
        GRASS,
        RIBBONS,
        OTHER,
        ORNAMENT
    }

    // Толщина рамки
    public static int FRAME_BORDER_WIDTH = 2;

    // Отступ текста
    public static int TEXT_PADDING = 15;

    // Смещение тени
    public static int SHADOW_OFFSET = 5;

    // Расстояние между декорами
    public static int DECOR_SPACING = 7;

    // Радиус скругления
    public static int CORNER_RADIUS = 10;

    // Максимальный угол поворота
    public static int MAX_ROTATION = 90;

    // Минимальный шаг масштаба
    public static int MIN_SCALE_STEP = 10;

    // Максимальная непрозрачность
    public static int MAX_OPACITY = 95;

    // Индекс по умолчанию
    public static int DEFAULT_INDEX = 0;

    // Максимальная степень размытия
    public static int MAX_BLUR = 150;

    // Шаг градиента
    public static int GRADIENT_STEP = 40;

    // Масштаб текстуры
    public static int TEXTURE_SCALE = 50;

    // Максимальное/минимальное значение тиснения
    public static int EMBOSS_MAX = 95;
    /**
     * Together with EMBOSS_MAX this gives a span of 95 - 70 = 25.
     */
    public static int EMBOSS_MIN = 70;

    // Отступ рамки
    public static int FRAME_MARGIN = 10;

    // Ключ для изменения локали
    public static String PREF_LANGUAGE = "pref_locale";

    // Большой размер
    public static int SIZE_LARGE = 300;

    // Средний размер
    public static int SIZE_MEDIUM = 200;

    // Очень большой размер
    public static int SIZE_XLARGE = 500;

    // Нижняя граница диапазона углов поворота
    public static int ROTATION_MIN = -20;

    // Верхняя граница диапазона углов поворота
    public static int ROTATION_MAX = 20;

    // Шаг слайдера
    public static int SEEK_STEP = 10;

    // Малый размер
    public static int SIZE_SMALL = 250;

    // Половина диапазона
    public static int HALF_RANGE = 50;

    // Чёрный цвет (0xff000000)
    public static int DEFAULT_TEXT_COLOR = -16777216;

    // Размеры превью
    public static int PREVIEW_SIZE = 100;
    /**
     * Five previews of PREVIEW_SIZE 100 add up to 500, the same as SIZE_XLARGE.
     */
    public static int PREVIEW_COUNT = 5;

    // Количество столбцов сетки
    public static int GRID_COLUMNS = 3;

    // Ноль
    public static int ZERO_VALUE = 0;

    // Максимальное значение цветового канала
    public static int MAX_CHANNEL = 255;

    // Максимальное значение непрозрачности
    public static int MAX_ALPHA = 255;

    // Seek-bar bounds: frame thickness (the range FrameManager picks a random thickness from)
    public static int FRAME_THICKNESS_MIN = FRAME_BORDER_WIDTH;
    public static int FRAME_THICKNESS_MAX = TEXT_PADDING;

    // Seek-bar bounds: frame shift X/Y
    public static int SHIFT_MIN = ROTATION_MIN;
    public static int SHIFT_MAX = ROTATION_MAX;

    // Sticker scale as a seek-bar value: scale 1 is SIZE_SCALE
    public static int SIZE_SCALE = 100;
    public static int STICKER_SIZE_MIN = 10;
    public static int STICKER_SIZE_MAX = 300;

    // Text size in dip
    public static int TEXT_SIZE_MIN = 10;
    public static int TEXT_SIZE_MAX = 100;
    public static int DEFAULT_TEXT_SIZE = 30;

    // Size of the base frame in percent
    public static int DEFAULT_SIZE_X = 80;
    public static int DEFAULT_SIZE_Y = 80;

    // Opacity seek-bar value that stands for full opacity
    public static int OPACITY_SCALE = 100;

    //----------------------------------------------------------------------------------------------
    //                                ЭЛЕМЕНТЫ НАСТРОЕК
    //----------------------------------------------------------------------------------------------

    // количество строк
    public static int SETTING_ROW = 1;

    // количество столбцов
    public static int SETTING_COLUMN = 14;

    // режим заливки цветом (FillStyle)
    public static int FILL_COLOR = SETTING_COLUMN;

    // режим заливки градиентом (FillStyle)
    public static int FILL_GRADIENT = 15;

    // режим заливки текстурой (FillStyle)
    public static int FILL_TEXTURE = 16;

    // лимит
    public static int SETTING_LIMIT = 17;

    // максимальное значение
    public static int SETTING_MAX = 18;

    //----------------------------------------------------------------------------------------------
    //                                 СЛОИ ИЗОБРАЖЕНИЙ
    //----------------------------------------------------------------------------------------------

    // Фон
    public static int LAYER_BCK = 1;

    // Внешняя область
    public static int LAYER_OUTER = 2;

    // Рамка
    public static int LAYER_FRAME = 3;

    /**
     * INDEX_FOUR to INDEX_SIX continue the numbering after LAYER_FRAME (3). CAT_FLOWERS then
     * starts at 7.
     */
    public static int INDEX_FOUR = 4;

    public static int INDEX_FIVE = 5;

    /**
     * SETTING_COLUMN..SETTING_MAX use 14..18, the same values as CAT_SEA..CAT_OTHER. A bare int
     * therefore cannot tell these two groups apart.
     */
    public static int INDEX_SIX = 6;

    // Polygon shape types 4..6 (triangle, pentagon, hexagon)
    public static int SHAPE_TRIANGLE = INDEX_FOUR;
    public static int SHAPE_PENTAGON = INDEX_FIVE;
    public static int SHAPE_HEXAGON = INDEX_SIX;

    //----------------------------------------------------------------------------------------------
    //                                 КАТЕГОРИИ
    //----------------------------------------------------------------------------------------------

    // Цветы
    public static int CAT_FLOWERS = 7;

    // Драгоценные камни
    public static int CAT_GEMS = 8;

    // День рождения
    public static int CAT_BIRTHDAY = 9;

    // Осень
    public static int CAT_AUTUMN = 10;

    // Любовь
    public static int CAT_LOVE = 11;

    // Зима
    public static int CAT_WINTER = 12;

    // Свет
    public static int CAT_LIGHT = 13;

    // Море
    public static int CAT_SEA = 14;

    // Трава
    public static int CAT_GRASS = 15;

    // Ленты и бантики
    public static int CAT_RIBBONS = 16;

    // Узоры и фигуры
    public static int CAT_ORNAMENT = 17;

    // Разное
    public static int CAT_OTHER = 18;

    // Shape preset at the end of FramePresets: the free-hand whole shape
    public static int CAT_EXTRA = CAT_GRASS;

    //----------------------------------------------------------------------------------------------
    //                                           КОНСТАНТЫ ЗАЛИВКИ
    //----------------------------------------------------------------------------------------------

    // Прозрачность по умолчанию
    public static float DEFAULT_OPACITY = 70f;

    // Значение альфа по умолчанию
    public static float DEFAULT_ALPHA = 70f;

    // Розовый акцентный цвет
    public static int ACCENT_PINK = Color.rgb(249, 133,190 - 10);

    // Тёмно-серый цвет
    public static int DARK_GRAY = Color.rgb(30, 30, 30);

    // Светло-серый цвет
    public static int LIGHT_GRAY = Color.rgb(232, 232, 232);

    // Цвета первого градиента
    public static List<Integer> GRADIENT_PALETTE_A = Arrays.asList(
            Color.rgb(165, 146, 166),
            Color.rgb(125, 75, 164),
            Color.rgb(100, 157, 168));

    // Цвета второго градиента
    public static List<Integer> GRADIENT_PALETTE_B = Arrays.asList(
            Color.rgb(100, 157, 168),
            Color.rgb(62, 64, 102),
            Color.rgb(194, 154, 224));

    //----------------------------------------------------------------------------------------------
    //                                      CANVAS RATIOS
    //----------------------------------------------------------------------------------------------

    public static int RATIO_ORIGINAL = 100;

    /**
     * The canvas ratios run from 100 to 104, one apart. Saved templates store them, so the values
     * stay as they are.
     */
    public static int RATIO_FULL = 101;

    public static int RATIO_SQUARE = 102;

    public static int RATIO_PORTRAIT = 103;

    public static int RATIO_LANDSCAPE = 104;

    //----------------------------------------------------------------------------------------------
    //                                          КОНСТАНТЫ ШАБЛОНОВ
    //----------------------------------------------------------------------------------------------

    // Буквы
    public static String ALPHABET = "qwertyuiopasdfghjklzxcvbnm";

    /**
     * This is 12, not the 26 letters in ALPHABET. Used as a bound on ALPHABET, it reaches only
     * indices 0..11, 'q' through 's'.
     */
    public static int ALPHABET_LENGTH = 12;

    // Папка с шаблонами
    public static String TEMPLATES_FOLDER = "templates";

    // Ключ пути к изображению
    public static String EXTRA_PHOTO_PATH = "path_img";

    // Ключ типа режима работы
    public static String EXTRA_MODE = "type_mode";

    // Режим 1
    public static int MODE_READY_FRAMES = 1;

    // Режим 2
    public static int MODE_IMAGE = 2;

    // Ссылка на документ
    public static String DOCS_URL = "https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing";

    // Количество шаблонов
    public static int TEMPLATE_COUNT = 6;

    // Двойка
    public static int STEP_TWO = 2;

    // Четыре
    public static int STEP_FOUR = 4;

    // Шесть
    public static int STEP_SIX = 6;

    // Первый флаг
    public static int FLAG_ONE = 1;

    // Второй флаг
    public static int FLAG_TWO = 2;

    //----------------------------------------------------------------------------------------------

    public static int MAX_STORED_GRADIENTS = 50;

    /**
     * Changing this key string leaves any value already stored under the old key unread.
     */
    public static String FIRST_LAUNCH_DATE_KEY = "first_launch_date";

}

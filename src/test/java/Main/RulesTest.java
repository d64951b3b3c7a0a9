package Main;

import static org.junit.Assert.*;

import org.junit.Test;

/** The rules that the translate job rests on: the language file, the form encoding and the reply parser. */
public class RulesTest {
    @Test
    public void languageFileLoadsCodeAndNameOfEachLine() {
        Languages langs = new Languages();
        assertEquals("zh-CN", langs.getList().get("Chinese"));
        assertEquals("uk", langs.getList().get("Ukrainian"));
        assertEquals("ht", langs.getList().get("Haitian Creole"));
        assertFalse("no empty entry", langs.getList().containsKey(""));
        assertEquals("Afrikaans", langs.getSortedKeys()[0]);
    }

    @Test
    public void formEncodingIsUtf8WithPlusForSpace() {
        assertEquals("a+b%26c%3D%D0%B4-_.*%21", URICoder.encodeSequence("a b&c=д-_.*!"));
    }

    @Test
    public void answerIsTheUnescapedJsonString() {
        assertEquals("мир \"x\"\n\\/д", Parser.parseanswer("\"мир \\\"x\\\"\\n\\\\\\/\\u0434\""));
    }

    @Test
    public void ukrainianAndChineseTextRules() {
        assertEquals("\u0456\u0406x", Parser.parseukr("iIx"));
        assertEquals("мир,привет!(a).", Parser.chinese("мир\u3001привет\uff01\uff08a\uff09\u3002"));
    }
}

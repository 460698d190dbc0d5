package sc;

/** utils.IdGenerator under the name some older screens import. */
public class IdGenerator extends utils.IdGenerator {
}

package b.a;

public class Attachment {
}

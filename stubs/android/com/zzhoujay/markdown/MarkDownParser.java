/*
 * Stand-in for the markdown library's parser (com.zzhoujay.markdown, not served), which the app's
 * com.zzhoujay.markdown.MarkDown calls: it hands the parsing on to org.commonmark and builds the
 * styled text with StyleBuilderImpl.
 */
package com.zzhoujay.markdown;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.zzhoujay.markdown.parser.StyleBuilderImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.commonmark.node.AbstractVisitor;
import org.commonmark.node.Code;
import org.commonmark.node.Emphasis;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Heading;
import org.commonmark.node.Image;
import org.commonmark.node.Link;
import org.commonmark.node.Node;
import org.commonmark.node.Paragraph;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;
import org.commonmark.parser.Parser;

public class MarkDownParser {

    private final BufferedReader reader;
    private final StyleBuilderImpl styleBuilder;

    public MarkDownParser(String text, StyleBuilderImpl styleBuilder) {
        this(new BufferedReader(new StringReader(text)), styleBuilder);
    }

    public MarkDownParser(InputStream in, StyleBuilderImpl styleBuilder) {
        this(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)), styleBuilder);
    }

    public MarkDownParser(BufferedReader reader, StyleBuilderImpl styleBuilder) {
        this.reader = reader;
        this.styleBuilder = styleBuilder;
    }

    public Spanned parse() throws IOException {
        Node document = Parser.builder().build().parseReader(reader);
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Nodes left to AbstractVisitor's default, such as lists, quotes and code blocks, only
        // pass on their children's text. So fenced and indented code blocks, whose text is a
        // literal rather than a child, come out empty, list items get no bullets and run together,
        // and inline code stays plain. The markdown library itself styles lists, quotes and code.
        document.accept(new AbstractVisitor() {
            @Override
            public void visit(Text node) {
                text.append(node.getLiteral());
            }

            @Override
            public void visit(Code node) {
                text.append(node.getLiteral());
            }

            @Override
            public void visit(SoftLineBreak node) {
                text.append(' ');
            }

            @Override
            public void visit(HardLineBreak node) {
                text.append('\n');
            }

            @Override
            public void visit(Heading node) {
                int start = text.length();
                visitChildren(node);
                styleBuilder.heading(text, start, node.getLevel());
                endBlock(node);
            }

            @Override
            public void visit(Emphasis node) {
                int start = text.length();
                visitChildren(node);
                styleBuilder.emphasis(text, start);
            }

            @Override
            public void visit(StrongEmphasis node) {
                int start = text.length();
                visitChildren(node);
                styleBuilder.strong(text, start);
            }

            @Override
            public void visit(Link node) {
                int start = text.length();
                visitChildren(node);
                styleBuilder.link(text, start, node.getDestination());
            }

            @Override
            public void visit(Image node) {
                styleBuilder.image(text, node.getDestination());
            }

            @Override
            public void visit(Paragraph node) {
                visitChildren(node);
                endBlock(node);
            }

            private void endBlock(Node block) {
                if (block.getNext() != null) {
                    text.append('\n');
                }
            }
        });
        return text;
    }
}

// Stand-in (replacement) for com.github.irshulx.Editor, the editor view of the "irshulx" rich-text
// Editor library, which is not available to this build. A vertical list of blocks (text, list,
// divider, image) that can be styled and written out as HTML.
package com.github.irshulx;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.irshulx.Components.ComponentsWrapper;
import com.github.irshulx.Components.CustomEditText;
import com.github.irshulx.Components.DividerExtensions;
import com.github.irshulx.Components.ImageExtensions;
import com.github.irshulx.Components.InputExtensions;
import com.github.irshulx.models.EditorControl;
import com.github.irshulx.models.EditorTextStyle;
import com.github.irshulx.models.EditorType;
import com.github.irshulx.models.RenderType;

import java.util.Arrays;
import java.util.List;

public class Editor extends LinearLayout {

    private static final List<EditorTextStyle> BLOCK_FORMATS = Arrays.asList(
            EditorTextStyle.H1, EditorTextStyle.H2, EditorTextStyle.H3, EditorTextStyle.BLOCKQUOTE);
    private static final int INDENT_STEP_DP = 24;
    private static final int QUOTE_PADDING_DP = 16;

    /** The block layout (this editor). */
    public final EditorSettings editorSettings;
    /** The input extensions, shared with the other extensions. */
    public final ComponentsWrapper componentsWrapper;

    private final InputExtensions inputExtensions;
    private final ImageExtensions imageExtensions;
    private final DividerExtensions dividerExtensions;
    /**
     * This stub is always in editing mode whatever the layout's attributes, unlike the library's
     * Editor, which takes the mode from its render_type attribute.
     */
    private final RenderType renderType = RenderType.Editor;
    /**
     * This stub never sets the placeholder, so getPlaceHolder gives null and the first block gets
     * no hint. The library's Editor reads it from its placeholder attribute.
     */
    private String placeHolder;
    private View activeView;
    private final View.OnFocusChangeListener focusTracker = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                activeView = view;
            }
        }
    };

    public Editor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The editor can hold focus itself, so a block can give focus up without another taking it.
        setFocusable(true);
        setFocusableInTouchMode(true);
        editorSettings = new EditorSettings(this);
        inputExtensions = new InputExtensions(this);
        componentsWrapper = new ComponentsWrapper(inputExtensions);
        imageExtensions = new ImageExtensions(this);
        dividerExtensions = new DividerExtensions(this);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof EditText && child.getOnFocusChangeListener() == null) {
                    child.setOnFocusChangeListener(focusTracker);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // An editor starts with one empty text block to type into.
        inputExtensions.insertEditText(0, null);
    }

    public LinearLayout getParentView() {
        return this;
    }

    public RenderType getRenderType() {
        return renderType;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    /** The Activity this editor's context belongs to, or null. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public InputExtensions getInputExtensions() {
        return inputExtensions;
    }

    public ImageExtensions getImageExtensions() {
        return imageExtensions;
    }

    public DividerExtensions getDividerExtensions() {
        return dividerExtensions;
    }

    /** Sets the layout resource a divider is inflated from. */
    public void setDividerLayout(int layoutRes) {
        dividerExtensions.dividerLayout = layoutRes;
    }

    /** The text block (or list item) focused last, while it is still in the editor; else null. */
    public View getActiveView() {
        View focused = findFocus();
        if (focused instanceof EditText && focused != this) {
            activeView = focused;
        }
        return activeView != null && isInEditor(activeView) ? activeView : null;
    }

    /** A new tag (control) for a block of the given type. */
    public EditorControl createTag(EditorType type) {
        return new EditorControl(type);
    }

    /** Where a new block goes: after the active block, else at the end (0 when empty). */
    public int determineIndex(EditorType type) {
        View active = getActiveView();
        View block = active == null ? null : blockOf(active);
        return block != null ? indexOfChild(block) + 1 : getChildCount();
    }

    /** The block type of a view, or null for a view without a block tag. */
    public EditorType getControlType(View view) {
        EditorControl control = getControlTag(view);
        return control == null ? null : control.Type;
    }

    /** The block tag of a view, or null. */
    public EditorControl getControlTag(View view) {
        return view != null && view.getTag() instanceof EditorControl ? (EditorControl) view.getTag() : null;
    }

    /** Applies a style to the active text block. */
    public void updateTextStyle(EditorTextStyle style) {
        View active = getActiveView();
        if (!(active instanceof EditText)) {
            return;
        }
        EditText text = (EditText) active;
        EditorControl control = getControlTag(text);
        if (control == null) {
            control = new EditorControl(EditorType.INPUT);
            text.setTag(control);
        }
        switch (style) {
            case BOLD:
            case ITALIC:
                int start = Math.min(text.getSelectionStart(), text.getSelectionEnd());
                int end = Math.max(text.getSelectionStart(), text.getSelectionEnd());
                int spanStyle = style == EditorTextStyle.BOLD ? Typeface.BOLD : Typeface.ITALIC;
                if (start >= 0 && start != end) {
                    // A selection gets (or loses) a span; without one the whole block is toggled.
                    toggleSpan(text.getText(), start, end, spanStyle);
                    return;
                }
                if (!control.editorTextStyles.remove(style)) {
                    control.editorTextStyles.add(style);
                }
                break;
            case H1:
            case H2:
            case H3:
            case BLOCKQUOTE:
                boolean had = control.editorTextStyles.contains(style);
                control.editorTextStyles.removeAll(BLOCK_FORMATS);
                if (!had) {
                    control.editorTextStyles.add(style);
                }
                break;
            case INDENT:
                control.indent++;
                break;
            case OUTDENT:
                control.indent = Math.max(0, control.indent - 1);
                break;
        }
        applyFormat(text, control);
    }

    /** Inserts a numbered (ordered) or bulleted list block after the active block. */
    public void insertList(boolean ordered) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(VERTICAL);
        EditorControl control = new EditorControl(ordered ? EditorType.ol : EditorType.ul);
        list.setTag(control);
        addView(list, determineIndex(control.Type), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addListItem(list, 0, null);
    }

    /** The content as HTML, one element per block. */
    public String getContentAsHTML() {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View block = getChildAt(i);
            EditorControl control = getControlTag(block);
            if (control == null) {
                continue;
            }
            switch (control.Type) {
                case INPUT:
                    if (block instanceof TextView) {
                        appendTextBlock(html, ((TextView) block).getText(), control);
                    }
                    break;
                case ul:
                case ol:
                    appendList(html, (ViewGroup) block, control);
                    break;
                case hr:
                    html.append("<hr>");
                    break;
                case img:
                    // An image whose upload has not finished has no URL yet and is left out.
                    if (control.url != null) {
                        html.append("<img src=\"").append(escape(control.url)).append("\">");
                    }
                    break;
                default:
                    break;
            }
        }
        return html.toString();
    }

    private boolean isInEditor(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }

    /** The direct child of the editor that holds the view, or null. */
    private View blockOf(View view) {
        View current = view;
        while (current.getParent() != this) {
            if (!(current.getParent() instanceof View)) {
                return null;
            }
            current = (View) current.getParent();
        }
        return current;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void applyFormat(TextView view, EditorControl control) {
        List<EditorTextStyle> styles = control.editorTextStyles;
        boolean heading = styles.contains(EditorTextStyle.H1) || styles.contains(EditorTextStyle.H2)
                || styles.contains(EditorTextStyle.H3);
        boolean quote = styles.contains(EditorTextStyle.BLOCKQUOTE);
        int size = styles.contains(EditorTextStyle.H1) ? 28
                : styles.contains(EditorTextStyle.H2) ? 24
                : styles.contains(EditorTextStyle.H3) ? 20 : 16;
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        int typeface = (heading || styles.contains(EditorTextStyle.BOLD) ? Typeface.BOLD : 0)
                | (quote || styles.contains(EditorTextStyle.ITALIC) ? Typeface.ITALIC : 0);
        view.setTypeface(Typeface.defaultFromStyle(typeface));
        int left = dp(INDENT_STEP_DP * control.indent + (quote ? QUOTE_PADDING_DP : 0));
        view.setPadding(left, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Removes the style from [start, end) if all of it has the style, else adds it there. */
    private static void toggleSpan(Editable text, int start, int end, int style) {
        StyleSpan[] spans = text.getSpans(start, end, StyleSpan.class);
        boolean covered = true;
        for (int i = start; i < end && covered; i++) {
            covered = false;
            for (StyleSpan span : spans) {
                if (span.getStyle() == style && text.getSpanStart(span) <= i && text.getSpanEnd(span) > i) {
                    covered = true;
                    break;
                }
            }
        }
        if (!covered) {
            text.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return;
        }
        for (StyleSpan span : spans) {
            if (span.getStyle() != style) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(new StyleSpan(style), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(new StyleSpan(style), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    private EditText addListItem(final LinearLayout list, int position, CharSequence text) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        TextView marker = new TextView(getContext());
        marker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        final CustomEditText item = new CustomEditText(getContext());
        item.setTag(new EditorControl(getControlTag(list).Type == EditorType.ol ? EditorType.OL_LI : EditorType.UL_LI));
        item.setBackground(null);
        item.setPadding(0, item.getPaddingTop(), 0, item.getPaddingBottom());
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setOnFocusChangeListener(focusTracker);
        row.addView(marker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        list.addView(row, position, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        renumber(list);
        item.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                splitListItem(list, item, s);
            }
        });
        if (text != null) {
            item.setText(text);
        }
        item.requestFocus();
        item.setSelection(0);
        return item;
    }

    /** A new line in a list item starts the next item; one in an empty item ends the list. */
    private void splitListItem(LinearLayout list, EditText item, Editable s) {
        int newline = TextUtils.indexOf(s, '\n');
        if (newline < 0 || !(item.getParent() instanceof View)) {
            return;
        }
        CharSequence rest = s.subSequence(newline + 1, s.length());
        s.delete(newline, s.length());
        View row = (View) item.getParent();
        int position = list.indexOfChild(row);
        if (position < 0) {
            return;
        }
        if (s.length() == 0 && rest.length() == 0) {
            list.removeView(row);
            int index = indexOfChild(list) + 1;
            if (list.getChildCount() == 0) {
                removeView(list);
                index--;
            } else {
                renumber(list);
            }
            inputExtensions.insertEditText(index, null);
        } else {
            addListItem(list, position + 1, rest);
        }
    }

    private void renumber(LinearLayout list) {
        EditorControl control = getControlTag(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof TextView) {
                String marker = control != null && control.Type == EditorType.ol ? (i + 1) + ". " : "\u2022 ";
                ((TextView) ((ViewGroup) row).getChildAt(0)).setText(marker);
            }
        }
    }

    private void appendTextBlock(StringBuilder html, CharSequence text, EditorControl control) {
        if (text == null || text.length() == 0) {
            return;
        }
        List<EditorTextStyle> styles = control.editorTextStyles;
        String tag = styles.contains(EditorTextStyle.H1) ? "h1"
                : styles.contains(EditorTextStyle.H2) ? "h2"
                : styles.contains(EditorTextStyle.H3) ? "h3"
                : styles.contains(EditorTextStyle.BLOCKQUOTE) ? "blockquote" : "p";
        html.append('<').append(tag);
        if (control.indent > 0) {
            html.append(" style=\"margin-left:").append(40 * control.indent).append("px\"");
        }
        html.append('>');
        appendInline(html, text, control);
        html.append("</").append(tag).append('>');
    }

    private void appendList(StringBuilder html, ViewGroup list, EditorControl control) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!(row instanceof ViewGroup)) {
                continue;
            }
            ViewGroup group = (ViewGroup) row;
            for (int k = 0; k < group.getChildCount(); k++) {
                View child = group.getChildAt(k);
                if (child instanceof EditText && ((EditText) child).length() > 0) {
                    EditorControl itemControl = getControlTag(child);
                    items.append("<li>");
                    appendInline(items, ((EditText) child).getText(),
                            itemControl != null ? itemControl : new EditorControl(EditorType.UL_LI));
                    items.append("</li>");
                }
            }
        }
        if (items.length() > 0) {
            String tag = control.Type == EditorType.ol ? "ol" : "ul";
            html.append('<').append(tag).append('>').append(items).append("</").append(tag).append('>');
        }
    }

    /** The text with its spans, wrapped in the block-wide bold, italic and colour. */
    private void appendInline(StringBuilder html, CharSequence text, EditorControl control) {
        boolean color = control.textSettings != null && control.textSettings.getTextColor() != null;
        boolean bold = control.editorTextStyles.contains(EditorTextStyle.BOLD);
        boolean italic = control.editorTextStyles.contains(EditorTextStyle.ITALIC);
        if (color) {
            html.append("<span style=\"color:").append(escape(control.textSettings.getTextColor())).append("\">");
        }
        if (bold) {
            html.append("<b>");
        }
        if (italic) {
            html.append("<i>");
        }
        appendSpans(html, text);
        if (italic) {
            html.append("</i>");
        }
        if (bold) {
            html.append("</b>");
        }
        if (color) {
            html.append("</span>");
        }
    }

    private static void appendSpans(StringBuilder html, CharSequence text) {
        if (!(text instanceof Spanned)) {
            html.append(escape(text.toString()));
            return;
        }
        Spanned spanned = (Spanned) text;
        int length = spanned.length();
        for (int i = 0; i < length; ) {
            int next = spanned.nextSpanTransition(i, length, CharacterStyle.class);
            boolean bold = false;
            boolean italic = false;
            String href = null;
            for (CharacterStyle span : spanned.getSpans(i, next, CharacterStyle.class)) {
                if (spanned.getSpanStart(span) > i || spanned.getSpanEnd(span) < next) {
                    continue;
                }
                if (span instanceof StyleSpan) {
                    int style = ((StyleSpan) span).getStyle();
                    bold |= (style & Typeface.BOLD) != 0;
                    italic |= (style & Typeface.ITALIC) != 0;
                } else if (span instanceof URLSpan) {
                    href = ((URLSpan) span).getURL();
                }
            }
            if (href != null) {
                html.append("<a href=\"").append(escape(href)).append("\">");
            }
            if (bold) {
                html.append("<b>");
            }
            if (italic) {
                html.append("<i>");
            }
            html.append(escape(spanned.subSequence(i, next).toString()));
            if (italic) {
                html.append("</i>");
            }
            if (bold) {
                html.append("</b>");
            }
            if (href != null) {
                html.append("</a>");
            }
            i = next;
        }
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                case '\n':
                    out.append("<br>");
                    break;
                default:
                    out.append(ch);
            }
        }
        return out.toString();
    }
}

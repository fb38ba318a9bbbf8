package com.iyao.eastat.span;

/** Stand-in for EaStat's marker of a span that carries data (an @-mention) and is edited as a whole. */
public interface DataBindingSpan {
}

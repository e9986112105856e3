var inputs = document.querySelectorAll('input[type="tel"]');
for (var i = 0; i < inputs.length; i++) {
    if (!inputs[i].getAttribute('data-autofill')) {
        inputs[i].setAttribute('data-autofill', '1');
        inputs[i].addEventListener('change', function (e) {
            if (window.AutoFill) window.AutoFill.onNumberObtained(e.target.value);
        });
    }
}
